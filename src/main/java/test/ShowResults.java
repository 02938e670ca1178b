package test;

import java.awt.Dimension;
import java.awt.Toolkit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

//This class is responsible for showing the result of a test 
public class ShowResults {
	/**
	 * The position comes from the screen size: a 1920x1080 screen gives (710, 390).
	 */
	public void show(String result) {
		Shell shell = new Shell();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		shell.setLocation((screenSize.width - 500) / 2, (screenSize.height - 300) / 2);
		Label label = new Label(shell, SWT.CENTER);
		label.setText(result);
		shell.setSize(600, 300);
		shell.open();
	}
}

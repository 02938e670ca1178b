/*
 * A wizard page named "More Info" whose content is a single centered label showing the text given
 * to its constructor.
 */
package test;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

class ResultPage extends WizardPage {

	String content;

	public ResultPage(String inputContent) {
		super("More Info");
		content = inputContent;

	}

	@Override
	public void createControl(Composite parent) {
		// create the composite to hold the widgets
		Composite composite = new Composite(parent, SWT.NONE);

		Label label = new Label(composite, SWT.CENTER);
		label.setText(content);

		// Registers the composite as this page's control, which the wizard shows when the page is
		// current.
		setControl(composite);
	}
}

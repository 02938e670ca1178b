/*
 * Builds the start window where the user picks a bug repository, a number of bugs and a Train or
 * Test mode, then runs the SWT event loop until the window closes. Pressing the start button
 * checks that both combos hold text. If they do, it packs the three choices into a Status and runs
 * a Survey on the same UI thread, so the survey's dialog opens while this window stays open behind
 * it.
 */
package test;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;

/**
 * This is the initializing page for the software that is in charge of setting the variables of s surevey 
 */
public class FirstPage {

	public void createUI() {
		Display display = new Display();
		final Shell shell = new Shell(display);

		shell.setLayout(new FillLayout());
		Composite composite = new Composite(shell, SWT.NONE);
		composite.setLayout(new GridLayout());
		Group repositoryGroup = new Group(composite, SWT.SHADOW_IN);
		repositoryGroup.setText("Bug Repository");
		repositoryGroup.setLayout(new GridLayout(2, false));

		Label repositoryLabel = new Label(repositoryGroup, SWT.NONE);
		repositoryLabel.setText("Select a repository: ");
		// Created without SWT.READ_ONLY, so the user may also type text. Status only recognizes
		// the exact strings added here, yet any other non-empty text still passes the check below.
		final Combo repositoryCombo = new Combo(repositoryGroup, SWT.NONE);
		repositoryCombo.add("Eclipse");
		repositoryCombo.add("FreeBSD");
		repositoryCombo.add("Android");

		Group bugsNoGroup = new Group(composite, SWT.SHADOW_IN);
		bugsNoGroup.setText("Number of Bugs");
		bugsNoGroup.setLayout(new GridLayout(2, false));

		Label bugsNoLabel = new Label(bugsNoGroup, SWT.NONE);
		bugsNoLabel.setText("Specify number of bugs for test/train set: ");
		// Allows 0 to 1000 with 40 preselected; zero passes the start check, and Survey then picks
		// no bugs.
		final Spinner bugsNoSpinner = new Spinner(bugsNoGroup, SWT.NONE);
		bugsNoSpinner.setMinimum(0);
		bugsNoSpinner.setMaximum(1000);
		bugsNoSpinner.setSelection(40);
		bugsNoSpinner.setIncrement(1);

		Group modeGroup = new Group(composite, SWT.SHADOW_IN);
		modeGroup.setText("Mode");
		modeGroup.setLayout(new GridLayout(2, false));
		Label modeLabel = new Label(modeGroup, SWT.NONE);
		modeLabel.setText("Specify the mode: ");
		final Combo modeCombo = new Combo(modeGroup, SWT.NONE);
		modeCombo.add("Train");
		modeCombo.add("Test");

		Composite startCom = new Composite(composite, SWT.NONE);
		startCom.setLayout(new FillLayout());
		Button startBut = new Button(startCom, SWT.PUSH);
		startBut.setText("Start the experiment");
		Listener listener = new Listener() {
			public void handleEvent(Event event) {
				// Only emptiness is checked; the spinner always holds a value, so it needs no
				// check.
				if (repositoryCombo.getText().isEmpty() || modeCombo.getText().isEmpty()) {
					MessageBox dialog = new MessageBox(shell, SWT.OK);
					dialog.setText("Alert");
					dialog.setMessage("You should specify all the fields.");
					dialog.open();
				} else {
					Survey survey = new Survey(
							new Status(repositoryCombo.getText(), modeCombo.getText(), bugsNoSpinner.getSelection()));
					survey.run();
				}
			}
		};
		startBut.addListener(SWT.Selection, listener);
		shell.pack();
		shell.open();

		// Blocks here until the shell is closed; the start listener runs from inside this loop.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}

		display.dispose();

	}

	public static void main(String[] args) {
		FirstPage fp = new FirstPage();
		fp.createUI();
	}
}

/*
 * Draws the requested number of bugs at random from the configured repository and shows them, with
 * their lifetimes, in a modal wizard on a new shell of the current display.
 */
package test;

import java.util.Random;
import java.util.Vector;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class Survey {
	Status status;
	BugRepo repository;
	Lifetime bugLifetime;

	public Survey(Status inputStatus) {
		status = inputStatus;
		repository = status.getBugs();
		bugLifetime = status.getLifetime();
	}

	public void run() {
		Display display = Display.getCurrent();
		Shell shell = new Shell(display);
		shell.setLayout(new GridLayout());
		shell.setSize(600, 300);
		Random rand = new Random();
		int bugIndex = 0;
		Vector<String> bugs = new Vector<String>();
		Vector<Double> bugLifetimes = new Vector<Double>();
		for (int i = 0; i < status.getBugsNo(); i++) {
			// nextInt(n) + 1 picks an index from 1 to n, so bugs are numbered from 1. Each draw is
			// independent, so the same bug can appear more than once, and n must be positive or
			// nextInt throws.
			bugIndex = rand.nextInt(status.getBugs().getNumber_of_bugs()) + 1;
			bugs.add(status.getBugs().getBug(bugIndex));
			bugLifetimes.add(status.getBugs().getDuration(bugIndex));
		}

		WizardDialog dlg = new WizardDialog(shell,
				new SurveyWizard(bugs, bugLifetimes, status.isTest(), status.getBugs().getImage(), status.getLifetime()));
		dlg.open();
		// Disposes only this survey's shell: the display is the calling event loop's, which goes on.
		shell.dispose();

	}

	public static void main(String[] args) {
		// The arguments are the repository name, the mode and the bug count, in that order.
		new Survey(new Status(args[0], args[1], Integer.parseInt(args[2]))).run();
		// The display was made for this survey alone.
		Display.getCurrent().dispose();
	}
}

/*
 * Adds one page per sampled bug: a TestPage in test mode, or otherwise a TrainPage showing the bug
 * with its lifetime in days.
 */
package test;

import java.util.Vector;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.MessageBox;

class SurveyWizard extends Wizard {
	private static final Double[] EMPTY = {};
	Status status;
	String[] results;
	Result result;
	boolean isTest;

	public SurveyWizard(Vector<String> bugs, Vector<Double> lifetimes, boolean test, Image inputImage, Lifetime lifetime) {
		isTest = test;
		// The empty array only gives toArray its element type; toArray allocates a new Double[] of
		// the vector's size because the empty one is too small.
		result = new Result(lifetimes.toArray(EMPTY), lifetime,bugs.size());
		results = new String[bugs.size()];
		for (int i = 0; i < bugs.size(); i++) {
			addPage((test) ? new TestPage(bugs.get(i), inputImage, i, results)
					: new TrainPage(bugs.get(i) + "\nLifetime: " + lifetimes.get(i) + " days", inputImage));
		}
	}

	public boolean performFinish() {
		if (isTest) {
			// Every TestPage writes its guess into this same array at its own index, so the
			// guesses are already here when the wizard finishes.
			result.guesses = results;
			MessageBox dialog = new MessageBox(getShell(), SWT.OK);
			dialog.setText("Result");
			dialog.setMessage("Prediction cirrectness accuracy: " + result.getResult());
			dialog.open();

		}
		return true;
	}
}

/*
 * Drives the program's SWT windows through Ui: the settings window's empty-field alert and
 * restart, the training survey for each repository, scoring in the test survey, starting from the
 * command line, and the result window. Each program run lives on its own thread and must end by
 * itself, since Ui.end fails while that thread is alive.
 */
package test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class WindowTest {

	@BeforeAll
	static void data() throws Exception {
		Fixtures.write(6345);
	}

	@Test
	void settingsWindowAlertsOnEmptyFieldsAndStartsTheSurvey() throws Exception {
		Ui ui = new Ui(() -> FirstPage.main(new String[0]));
		// Waits until the settings shell is up and visible, since clicks only land on a shown
		// window.
		Shell shell = ui.ask(() -> ui.display.getShells().length > 0 && ui.display.getShells()[0].isVisible() ? ui.display.getShells()[0] : null);
		ui.click(shell, "Start the experiment");
		// With nothing chosen yet, the start button must only raise the alert.
		assertEquals("You should specify all the fields.", ui.closeMessage());

		ui.ask(() -> {
			// The two combos are told apart by their first item, Eclipse for the repository list
			// and Train for the mode list; the spinner is the first one found.
			Ui.find(shell, Combo.class, c -> c.getItem(0).equals("Eclipse")).setText("FreeBSD");
			Ui.find(shell, Combo.class, c -> c.getItem(0).equals("Train")).setText("Train");
			Ui.find(shell, Spinner.class, s -> true).setSelection(0);
			return true;
		});
		ui.click(shell, "Start the experiment");
		WizardDialog wizard = ui.wizard();
		ui.ask(() -> wizard.close());
		// The settings window outlives the survey and starts another one.
		ui.click(shell, "Start the experiment");
		WizardDialog second = ui.wizard();
		ui.ask(() -> second.close());
		ui.ask(() -> {
			shell.close();
			return true;
		});
		ui.end();
	}

	@ParameterizedTest
	@ValueSource(strings = { "Eclipse", "FreeBSD", "Android" })
	void trainSurveyShowsEachBugWithImageAndLifetime(String repository) throws Exception {
		Ui ui = new Ui(() -> {
			Status status = new Status(repository, "Train", 2);
			status.getBugs().setNumber_of_bugs(1);
			new Survey(status).run();
			// Disposing the Display lets the program thread finish, which ui.end requires within
			// 20 seconds.
			Display.getCurrent().dispose();
		});
		WizardDialog wizard = ui.wizard();
		// Each is bug 1's lifetime: 30.4567 cut to 30.45 for FreeBSD, 2.29 for Eclipse, 1.5 for
		// Android.
		String expected = repository.equals("FreeBSD") ? "30.45" : repository.equals("Eclipse") ? "2.29" : "1.5";
		String text = ui.ask(() -> Ui.find(wizard.getShell(), Text.class, t -> true).getText());
		assertTrue(text.contains("Lifetime: " + expected + " days"), text);
		assertTrue(text.startsWith("Bug"), text);
		assertNotNull(ui.ask(() -> Ui.find(wizard.getShell(), Label.class, l -> l.getImage() != null)));
		ui.click(wizard.getShell(), "Next");
		ui.click(wizard.getShell(), "Finish");
		ui.end();
	}

	@Test
	void testSurveyScoresTheGuessesAtFinish() throws Exception {
		Ui ui = new Ui(() -> {
			Status status = new Status("FreeBSD", "Test", 2);
			status.getBugs().setNumber_of_bugs(1);
			new Survey(status).run();
			Display.getCurrent().dispose();
		});
		WizardDialog wizard = ui.wizard();
		// Bug 1 lives 30.45 days, Medium under FreeBSD's 4 and 60: the first page keeps Short.
		ui.click(wizard.getShell(), "Next");
		// The click on Next is only posted, so the test waits for the second page before looking
		// for its Medium button.
		ui.ask(() -> wizard.getCurrentPage() != wizard.getCurrentPage().getWizard().getStartingPage() ? true : null);
		ui.click((Composite) wizard.getCurrentPage().getControl(), "Medium");
		ui.click(wizard.getShell(), "Finish");
		// Short on the first page is wrong and Medium on the second is right: 1 of 2, or 0.5.
		assertEquals("Prediction cirrectness accuracy: 0.5", ui.closeMessage());
		ui.end();
	}

	@Test
	void surveyStartsFromTheCommandLine() throws Exception {
		Ui ui = new Ui(() -> Survey.main(new String[] { "Android", "Test", "3" }));
		WizardDialog wizard = ui.wizard();
		// The third argument gives the page count.
		assertEquals(3, (int) ui.ask(() -> wizard.getCurrentPage().getWizard().getPageCount()));
		assertTrue(wizard.getCurrentPage() instanceof TestPage);
		ui.ask(() -> wizard.close());
		ui.end();
	}

	@Test
	void resultWindowShowsTheText() {
		Display display = new Display();
		new ShowResults().show("Accuracy: 0.5");
		Shell shell = display.getShells()[0];
		assertEquals("Accuracy: 0.5", Ui.find(shell, Label.class, l -> true).getText());
		assertTrue(shell.getLocation().x > 0 && shell.getLocation().y > 0);
		// This test made its own Display on the test thread, so it disposes it itself.
		display.dispose();
	}
}

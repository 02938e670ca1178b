/*
 * Shows one bug in two equal columns, the repository image on the left and the bug text on the
 * right, each in its own scrolled area, with a row of three radio buttons below for guessing its
 * lifetime. The chosen guess is written at this page's index into an array shared with the other
 * pages and the wizard. No guess is returned from the page itself.
 */
package test;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

class TestPage extends WizardPage {
	String content;
	Image image;
	int index;
	String [] results; 
	

	public TestPage(String inputContent, Image inputImage, int i, String [] res) {
		super("More Info");
		content = inputContent;
		image = inputImage;
		index = i;
		results = res;
	}

	@Override
	public void createControl(Composite parent) {
		// create the composite to hold the widgets
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, true));

		// create the desired layout for this wizard page
		ScrolledComposite sc = new ScrolledComposite(composite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		sc.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1));
		Label label = new Label(sc, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		label.setImage(image);
		sc.setContent(label);
		sc.setExpandHorizontal(true);
		sc.setExpandVertical(true);
		// The minimum size is the label's natural size, so scroll bars appear once the visible
		// area is smaller than the image.
		sc.setMinSize(label.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		sc.setShowFocusedControl(true);
		ScrolledComposite scc = new ScrolledComposite(composite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		scc.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1));
		Text text = new Text(scc, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		text.setText(content);
		scc.setContent(text);
		scc.setExpandHorizontal(true);
		scc.setExpandVertical(true);
		scc.setMinSize(text.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		scc.setShowFocusedControl(true);

		// As the third child of a two-column grid, this row starts a second grid row in the left
		// column.
		Composite radioCom = new Composite(composite, SWT.RIGHT);
		radioCom.setLayout(new FillLayout());
		Label radioLabel = new Label(radioCom, SWT.NONE);
		radioLabel.setText("Guess lifetime: ");
		final Button shortBut = new Button(radioCom, SWT.RADIO);
		shortBut.setText("Short");
		// Seeds the default guess to match the preselected Short button, so a page the user never
		// touches still counts as a Short guess.
		results[index] = "Short";
		shortBut.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Stores the button's label, which must match the strings Result.getCategory
				// returns for the guess to count as correct.
				results[index] = shortBut.getText();
			}
		});
		shortBut.setSelection(true);
		final Button mediumBut = new Button(radioCom, SWT.RADIO);
		mediumBut.setText("Medium");
		mediumBut.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				results[index] = mediumBut.getText();
			}
		});
		
		final Button longBut = new Button(radioCom, SWT.RADIO);
		longBut.setText("Long");
		longBut.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				results[index] = longBut.getText();
			}
		});

		setControl(composite);

	
	}
}

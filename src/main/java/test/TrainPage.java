/*
 * Shows one bug for study in the same two-column layout as TestPage: the repository image and the
 * bug text, which SurveyWizard ends with the lifetime in days, each sit in a scrolled area. The
 * page has no inputs, so the wizard gathers nothing from these pages.
 */
package test;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

class TrainPage extends WizardPage {

	Image image;
	String content;

	public TrainPage(String inputContent, Image inputImage) {
		super("Complaints");
		content = inputContent;
		image = inputImage;

	}

	@Override
	public void createControl(Composite parent) {
		// create the composite to hold the widgets
		Composite composite = new Composite(parent, SWT.NONE);
		// Two equal-width columns put the image and the text side by side.
		composite.setLayout(new GridLayout(2, true));

		// create the desired layout for this wizard page
		ScrolledComposite sc = new ScrolledComposite(composite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		sc.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1));
		Label label = new Label(sc, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		label.setImage(image);
		sc.setContent(label);
		sc.setExpandHorizontal(true);
		sc.setExpandVertical(true);
		sc.setMinSize(label.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		sc.setShowFocusedControl(true);
		ScrolledComposite scc = new ScrolledComposite(composite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		scc.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1));
		Text text = new Text(scc, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		text.setText(content);
		scc.setContent(text);
		scc.setExpandHorizontal(true);
		scc.setExpandVertical(true);
		// Sizing the content to the text's natural size lets the area scroll over long bug text
		// instead of squeezing it.
		scc.setMinSize(text.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		scc.setShowFocusedControl(true);
		setControl(composite);
	}

	private int number = 0;

	@Override
	public IWizardPage getNextPage() {

		// Only delegates, so the page order is the order in which SurveyWizard added the pages.
		return super.getNextPage();
	}

	public int getNumber() {
		return this.number;
	}

	public void setNumber(int num) {
		this.number = num;
	}
}

/*
 * Turns one bug file into an EclipseBug through an anonymous SAX handler and serves the lookups it
 * overrides from BugRepo: a text summary, a lifetime in days, an image and a bug count. getBug and
 * getDuration each parse the file again through readConfig, so nothing about a bug is cached
 * between calls.
 */
package test;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads one Eclipse bug per file, in Bugzilla's XML export form, with SAX.
 */
public class eclipseBugSaxParser extends BugRepo {

	/**
	 * Loaded at construction from eclipse_stat.png in the working directory, using the calling
	 * thread's current Display; getImage hands out this same object.
	 */
	private Image image = new Image(Display.getCurrent(), "eclipse_stat.png");
	private int number_of_bugs = 10000;

	/**
	 * Maps each element's text onto the EclipseBug field of the same place in the export. SAX may
	 * hand over one text in several chunks, which the appending setters join. A file that cannot be
	 * read throws.
	 */
	public EclipseBug readConfig(String configFile) {
		final EclipseBug bug = new EclipseBug();
		DefaultHandler handler = new DefaultHandler() {
			String element = "";
			// Emptied at each long_desc start, so every string added to comments holds that one
			// comment's thetext alone.
			String comment = "";

			public void startElement(String uri, String localName, String qName, Attributes attributes) {
				element = qName;
				if (qName.equals("long_desc"))
					comment = "";
			}

			public void endElement(String uri, String localName, String qName) {
				// Text between elements belongs to no field.
				element = "";
				if (qName.equals("long_desc")) {
					bug.comments.add(comment);
					bug.commentCounter++;
					// Closes each comment in the long description with a newline: the fixture's
					// two comments give "Opens <blank>\nFixed\n".
					bug.setLongDesc("\n");
				}
			}

			public void characters(char[] ch, int start, int length) {
				String text = new String(ch, start, length);
				// Elements with no case, such as who and bug_when, drop their text. One text may
				// arrive in several chunks, for instance around an entity, and the appending
				// setters join them back together.
				switch (element) {
				case "bug_id": bug.setBugid(text); break;
				case "creation_ts": bug.setOpenDate(text); break;
				case "short_desc": bug.setTitle(text); break;
				case "delta_ts": bug.setCloseDate(text); break;
				case "classification_id": bug.setClassId(text); break;
				case "product": bug.setProduct(text); break;
				case "component": bug.setComponent(text); break;
				case "version": bug.setVersion(text); break;
				case "rep_platform": bug.setPlatform(text); break;
				case "op_sys": bug.setSys(text); break;
				case "bug_status": bug.setStatus(text); break;
				case "resolution": bug.setResolution(text); break;
				case "priority": bug.setPriority(text); break;
				case "bug_severity": bug.setSeverity(text); break;
				case "target_milestone": bug.setMilestone(text); break;
				case "dependson": bug.setDependsOn(text); break;
				case "keywords": bug.setKeywords(text); break;
				case "reporter": bug.setReporter(text); break;
				case "assigned_to": bug.setAssignee(text); break;
				case "votes": bug.setVotes(text); break;
				case "thetext":
					bug.setLongDesc(text);
					comment = comment + text;
					break;
				}
			}
		};
		try {
			SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
			parser.parse(new File(configFile), handler);
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new RuntimeException(e);
		}
		return bug;
	}

	@Override
	public String getBug(int index) {
		// java.io.File folds the doubled slash, so index 1 reads eclipse xml files/1.xml.
		EclipseBug bug = readConfig("eclipse xml files//" + index + ".xml");
		String result = "Bug ID: " + bug.getBugid() + "\n"
				+ "Product: " + bug.getProduct() + "\n"
				+ "Component: " + bug.getComponent() + "\n"
				+ "Version: " + bug.getVersion() + "\n"
				+ "Platform: " + bug.getPlatform() + " " + bug.getSys() + "\n"
				+ "Open date: " + bug.getOpenDate() + "\n"
				+ "Priority: " + bug.getPriority() + "\n"
				+ "Severity: " + bug.getSeverity() + "\n"
				+ "Reporter: " + bug.getReporter() + "\n"
				+ "Status: " + bug.getStatus() + "\n"
				+ "Title: " + bug.getTitle() + "\n"
				+ "Description:\n" + bug.getLongDesc();
		return result;
	}

	@Override
	public double getDuration(int index) {
		EclipseBug bug = readConfig("eclipse xml files//" + index + ".xml");
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
		double days = 0;
		try {
			// Both stamps carry a zone offset, so 2005-03-01 10:20:30 -0500 to 2005-03-03 22:20:30
			// +0000 is 2 days 7 hours, 2.2916 days, which the last line cuts, not rounds, to 2.29.
			// A text not fitting the pattern leaves days at 0.
			long difference = sdf.parse(bug.getCloseDate()).getTime() - sdf.parse(bug.getOpenDate()).getTime();
			days = difference / (1000.0 * 60 * 60 * 24);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// truncate to two decimal places
		return (int) (days * 100) / (double) 100;
	}

	@Override
	public Image getImage() {
		return image;
	}

	@Override
	public int getNumber_of_bugs() {
		return number_of_bugs;
	}

	@Override
	public void setNumber_of_bugs(int number_of_bugs) {
		this.number_of_bugs = number_of_bugs;
	}
}

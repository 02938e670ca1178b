/*
 * Reads bug reports from XML files with StAX and turns them into text, durations and counts.
 * readConfig walks one file's events, filling a Bug and its Comments and updating tallies kept on
 * the instance: an element counter, distinct bug ids, distinct authors per bug and a
 * cross-reference count. getBug and getDuration each build a fresh parser, read "and xml
 * files//<index>.xml", then format the fields or compute the days between open and close. The
 * other methods take bug lists or the collected vectors and print statistics or overwrite text
 * files in the working directory, the file writers printing any exception instead of throwing it.
 * main scans indices and records those whose bug has a positive duration.
 */
package test;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class BugsStaXParser extends BugRepo {

	static final String BUG = "bug";
	static final String BUGID = "bugid";
	static final String TITLE = "title";
	static final String STATUS = "status";
	static final String OWNER = "owner";
	static final String CLOSEDON = "closedOn";
	static final String TYPE = "type";
	static final String PRIORITY = "priority";
	static final String COMPONENT = "component";
	static final String STARS = "stars";
	static final String REPORTEDBY = "reportedBy";
	static final String OPENEDDATE = "openedDate";
	static final String DESCRIPTION = "description";
	static final String COMMENT = "comment";
	static final String AUTHOR = "author";
	static final String WHEN = "when";
	static final String WHAT = "what";
	/**
	 * Incremented once for each start element of a recognized name (bug, comment and every field),
	 * summed over all readConfig calls on this instance.
	 */
	int counter = 0;
	/**
	 * Number of bugs whose combined text mentions some bug number but not the bug's own id, as
	 * decided by bugMentionCounting.
	 */
	int bug_refer_counter = 0;

	static final String TARGET = "target";
	static final String LINE = "line";

	
	/**
	 * Distinct comment authors of the bug being read; its size is stored on the bug and the vector
	 * is replaced with an empty one at each bug end.
	 */
	Vector<String> authors = new Vector<String>();
	/**
	 * Distinct bug ids over every read by this instance, in first-seen order.
	 */
	Vector<String> bugids = new Vector<String>();
	/**
	 * Each setLayer call adds one entry to all five of these vectors, so index k in every one of
	 * them refers to the same call's text.
	 */
	Vector<Integer> appVec = new Vector<Integer>();
	Vector<Integer> appFrameVec = new Vector<Integer>();
	Vector<Integer> libVec = new Vector<Integer>();
	Vector<Integer> runVec = new Vector<Integer>();
	Vector<Integer> kernVec = new Vector<Integer>();	
	/**
	 * Loaded at construction through the current thread's Display, so every new instance,
	 * including those made in getBug and getDuration, loads the file again; those two release it.
	 */
	private Image image = new Image(Display.getCurrent(), "android_stat.png");
	private int number_of_bugs = 6345;

	/**
	 * Returns only the last bug started in the file; the bugs list is local and is dropped.
	 * Returns null if the file has no bug element; a file that cannot be opened or read throws.
	 * The file is closed either way. Field elements must sit inside a bug, and author, when and
	 * what inside a comment, or the null holder is dereferenced.
	 */
	public Bug readConfig(String configFile) {
		List<Bug> bugs = new ArrayList<Bug>();
		Bug bug = null;
		try (InputStream in = new FileInputStream(configFile)) {
			// First, create a new XMLInputFactory
			XMLInputFactory inputFactory = XMLInputFactory.newInstance();
			// External entity references in the bug file are not resolved.
			inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			// Setup a new eventReader
			XMLEventReader eventReader = inputFactory.createXMLEventReader(in);
			// read the XML document
			Comment comment = null;

			while (eventReader.hasNext()) {
				XMLEvent event = eventReader.nextEvent();
				if (event.isStartElement()) {
					StartElement startElement = event.asStartElement();
					// No continue after a bug start, so it falls through the remaining name
					// checks, none of which match.
					if (startElement.getName().getLocalPart().equals(BUG)) {
						bug = new Bug();
						counter++;
					}
					if (event.isStartElement()
							&& event.asStartElement().getName().getLocalPart()
									.equals(BUGID)) {
						counter++;
						// Every event up to and including the end tag goes to the setter, the end
						// tag as an empty string; anything but plain text before the end tag fails
						// at asCharacters.
						while (!event.isEndElement()) {
							event = eventReader.nextEvent();
							String bugid = event.isEndElement() ? ""
									: event.asCharacters().getData();
							bug.setBugid(bugid);
						}
						if (!bugids.contains(bug.getBugid()))
							bugids.add(bug.getBugid());

						// The current event is now this field's end tag, so skipping the
						// end-element checks below loses nothing; each field branch ends the same
						// way.
						continue;
					}

					if (event.isStartElement()
							&& event.asStartElement().getName().getLocalPart()
									.equals(TITLE)) {
						// Text can arrive as several character events, so the pieces are joined
						// locally and set once.
						String title = "";
						counter++;
						while (!event.isEndElement()) {
							event = eventReader.nextEvent();
							title = title
									+ (event.isEndElement() ? "" : event
											.asCharacters().getData());
						}
						bug.setTitle(title);

						continue;
					}

					if (event.asStartElement().getName().getLocalPart()
							.equals(STATUS)) {
						counter++;
						while (!event.isEndElement()) {
							event = eventReader.nextEvent();
							String status = event.isEndElement() ? ""
									: event.asCharacters().getData();
							bug.setStatus(status);
						}

						continue;
					}
					if (event.asStartElement().getName().getLocalPart()
							.equals(OWNER)) {
						counter++;
						while (!event.isEndElement()) {
							event = eventReader.nextEvent();
							String owner = event.isEndElement() ? "" : event
									.asCharacters().getData();
							bug.setOwner(owner);
						}

						continue;
					}
					if (event.asStartElement().getName().getLocalPart()
							.equals(CLOSEDON)) {
						counter++;
						while (!event.isEndElement()) {
							event = eventReader.nextEvent();
							String closedOn = event.isEndElement() ? "" : event
									.asCharacters().getData();
							bug.setClosedOn(closedOn);
						}

						continue;
					}

					if (event.asStartElement().getName().getLocalPart()
							.equals(TYPE)) {
						counter++;
						while (!event.isEndElement()) {
							event = eventReader.nextEvent();
							String type = event.isEndElement() ? "" : event
									.asCharacters().getData();
							bug.setType(type);
						}

						continue;
					}

					if (event.asStartElement().getName().getLocalPart()
							.equals(PRIORITY)) {
						counter++;
						while (!event.isEndElement()) {
							event = eventReader.nextEvent();
							String priority = event.isEndElement() ? "" : event
									.asCharacters().getData();
							bug.setPriority(priority);
						}

						continue;
					}
					if (event.asStartElement().getName().getLocalPart()
							.equals(COMPONENT)) {
						counter++;
						while (!event.isEndElement()) {
							event = eventReader.nextEvent();
							String component = event.isEndElement() ? "" : event
									.asCharacters().getData();
							bug.setComponent(component);
						}

						continue;
					}

					if (event.asStartElement().getName().getLocalPart()
							.equals(STARS)) {
						counter++;
						while (!event.isEndElement()) {
							event = eventReader.nextEvent();
							String stars = event.isEndElement() ? "" : event
									.asCharacters().getData();
							bug.setStars(stars);
						}

						continue;
					}

					if (event.asStartElement().getName().getLocalPart()
							.equals(REPORTEDBY)) {
						counter++;
						while (!event.isEndElement()) {
							event = eventReader.nextEvent();
							String reportedBy = event.isEndElement() ? ""
									: event.asCharacters().getData();
							bug.setReportedBy(reportedBy);
						}

						continue;
					}
					if (event.asStartElement().getName().getLocalPart()
							.equals(OPENEDDATE)) {
						counter++;
						while (!event.isEndElement()) {
							event = eventReader.nextEvent();
							String openedDate = event.isEndElement() ? "" : event
									.asCharacters().getData();
							bug.setOpenedDate(openedDate);
						}

						continue;
					}
					if (event.asStartElement().getName().getLocalPart()
							.equals(DESCRIPTION)) {
						counter++;
						String desc = "";
						while (!event.isEndElement()) {
							event = eventReader.nextEvent();
							desc = desc
									+ (event.isEndElement() ? "" : event
											.asCharacters().getData());
						}
						bug.setDescription(desc);

						continue;
					}
					// A comment start opens a new Comment and raises the bug's comment count;
					// author, when and what then fill it until its end tag attaches it to the bug.
					if (startElement.getName().getLocalPart().equals(COMMENT)) {
						comment = new Comment();
						counter++;
						bug.setComentCounter(bug.getComentCounter() + 1);
					}
					if (event.asStartElement().getName().getLocalPart()
							.equals(AUTHOR)) {
						counter++;
						while (!event.isEndElement()) {
							event = eventReader.nextEvent();
							String author = event.isEndElement() ? "" : event
									.asCharacters().getData();
							comment.setAuthor(author);
						}
						// The author is checked only after all its text has been appended, so a
						// name split over several events is deduplicated as one string.
						String aut = comment.getAuthor();
						if (!authors.contains(aut))
							authors.add(aut);

						continue;
					}

					if (event.asStartElement().getName().getLocalPart()
							.equals(WHEN)) {
						counter++;
						while (!event.isEndElement()) {
							event = eventReader.nextEvent();
							String when = event.isEndElement() ? "" : event
									.asCharacters().getData();
							comment.setWhen(when);
						}

						continue;
					}
					if (event.asStartElement().getName().getLocalPart()
							.equals(WHAT)) {
						counter++;
						while (!event.isEndElement()) {
							event = eventReader.nextEvent();
							String what = event.isEndElement() ? "" : event
									.asCharacters().getData();
							comment.setWhat(what);
						}
						continue;
					}

				}

				// Closing a comment attaches the current Comment to the bug's comments list.
				if (event.isEndElement()) {
					EndElement endElement = event.asEndElement();
					if (endElement.getName().getLocalPart() == (COMMENT)) {
						bug.comments.add(comment);
					}
				}
				if (event.isEndElement()) {
					EndElement endElement = event.asEndElement();
					if (endElement.getName().getLocalPart() == (BUG)) {
						// Text searched for bug references: description, a space, the title, then
						// each comment's text on its own line, so description "crash", title "Bad"
						// and one comment "see bug 7" give "crash Bad", a newline, and "see bug
						// 7".
						String s = bug.getDescription() + " " + bug.getTitle();
						for (Comment com : bug.comments) {
							s=s+"\n"+com.getWhat();
						}
						bugMentionCounting(s, bug.getBugid());
						
						// The vector is replaced rather than shared, so the count stored here
						// covers only this bug's comments.
						bug.setCommentAuthorCounter(authors.size());
						authors = new Vector<String>();
						bugs.add(bug);
					}
				}

			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (XMLStreamException e) {
			throw new RuntimeException(e);
		}
		return bug;
		}

	/**
	 * Prints min, max, average and median description line counts, a line being a piece of split
	 * on newline, so an empty description counts as 1 and trailing newlines add nothing. An empty
	 * list throws IndexOutOfBoundsException at the median step.
	 */
	public void statistics(List<Bug> bugs) {
		int size = 0;
		// min starts high so the first smaller line count replaces it.
		int min = 10000, max = 0, sum = 0;
		double avg = 0;
		int median = 0;
		List<Integer> list = new ArrayList<Integer>();
		for (Bug bug : bugs) {
			size = (bug.getDescription().split("\n")).length;
			if (min > size)
				min = size;
			if (max < size)
				max = size;
			sum = sum + size;
			list.add(size);
		}
		Collections.sort(list);
		// An even count takes the integer mean of the two middle values: sorted 2, 3, 6, 9 gives
		// (3 + 6) / 2 = 4.
		if (list.size() % 2 == 1)
			median = list.get(list.size() / 2);
		else
			median = (list.get(list.size() / 2) + list.get((list.size() / 2) - 1)) / 2;
		avg = sum / bugs.size();
		System.out.println("min: " + min + " max: " + max + " avg: " + avg
				+ " median: " + median);

	}

	/**
	 * Overwrites "bug stat.txt" with one tab-separated row per bug: a running label lines0, lines1
	 * and so on, the description line count as in statistics, and the comment count.
	 */
	public void Write_in_file(List<Bug> bugs) {
		try {
			FileWriter fstream = new FileWriter("bug stat.txt");
			BufferedWriter out = new BufferedWriter(fstream);
			int i = 0;
			for (Bug bug : bugs) {
				out.append("lines" + (i++) + "\t"
						+ (bug.getDescription().split("\n")).length + "\t"
						+ bug.comments.size() + "\n");

			}
			out.close();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}
	}

	/**
	 * The pattern takes "bug" in any case, then any mix of '#' and whitespace, then digits, so
	 * "Bug #42", "BUG 7" and "bug12" match. The own-id test covers the whole message: "see bug 42"
	 * counts for id "100" but not for id "42", nor for any id found anywhere else in the text.
	 */
	public void bugMentionCounting(String message,String id) {
		Pattern pattern = Pattern.compile("[bB][Uu][Gg][#\\s\t]*[0-9]+");
		Matcher m = pattern.matcher(message);
		if (m.find() && (!message.contains(id)))
			bug_refer_counter++;
	}

	/**
	 * Writes one line per bug to "one line per bug.txt": the marker "xx ", then the title, the
	 * description and each comment's text with newlines turned into spaces; carriage returns stay
	 * as they are.
	 */
	public void oneLinePerBugWritingToFile(List<Bug> BUGS) {
		try {
			FileWriter fstream = new FileWriter("one line per bug.txt");
			BufferedWriter out = new BufferedWriter(fstream);
			for (Bug bug : BUGS) {
				out.append("xx ");
				out.append(bug.getTitle().replaceAll("\n", " ") + " ");
				out.append(bug.getDescription().replaceAll("\n", " ") + " ");
				for (Comment com : bug.comments) {
					out.append(com.getWhat().replaceAll("\n", " ") + " ");
				}
				out.append("\n");

			}
			out.close();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}
	}

	/**
	 * Writes each bug's comment counter to commentCounter.txt, one per line in list order.
	 */
	public void wr(List<Bug> bugs) {
		try {
			FileWriter fstream = new FileWriter("commentCounter.txt");
			BufferedWriter out = new BufferedWriter(fstream);
			for (Bug temp : bugs) {
				out.append(temp.getComentCounter() + "\n");
			}
			out.close();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}
	}	
	
	/**
	 * Writes each string on its own line to AndroidEqualBins.txt, overwriting it.
	 */
	public void write(Vector<String> s) {
		try {
			FileWriter fstream = new FileWriter("AndroidEqualBins.txt");
			BufferedWriter out = new BufferedWriter(fstream);
			for (String temp : s) {
				out.append(temp + "\n");
			}
			out.close();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}
	}
	/**
	 * Scores text against five keyword lists by summing count for each keyword, then appends one
	 * total to each layer vector. Matching is case-sensitive, and a keyword inside another counts
	 * for both: "telephony" adds 1 to the app total through "phone" and 1 to the framework total.
	 */
	public void setLayer(String text) {
		String appSubLayer[] = { "home", "contact", "phone","browser" };
		String appFrameSubLayer[] = { "activity", "window", "content provider",
				"view", "package", "telephony", "resource", "location",
				"notification" };
		String libSubLayer[] = { "surface", "media", "sqlite", "opengl",
				"freetype", "webkit", "sgl", "ssl", "libc" };
		String runSubLayer[] = { "core", "dalvik", "vm", "virtual machine" };
		String kernSubLayer[] = { "display", "camera", "flash", "binder",
				"IPC", "keypad", "wifi", "audio", "power" };
		int appCounter = 0;
		int appFrameCounter = 0;
		int libCounter = 0;
		int runCounter = 0;
		int kernCounter = 0;
		for (String temp : appSubLayer) {
			appCounter = appCounter + count(text, temp);
		}
		for (String temp : appFrameSubLayer) {
			appFrameCounter = appFrameCounter + count(text, temp);
		}
		for (String temp : libSubLayer) {
			libCounter = libCounter + count(text, temp);
		}
		for (String temp : runSubLayer) {
			runCounter = runCounter + count(text, temp);
		}
		
		for (String temp : kernSubLayer) {
			kernCounter = kernCounter + count(text, temp);
		}
		
		
		appVec.add(appCounter);
		appFrameVec.add(appFrameCounter);
		libVec.add(libCounter);
		runVec.add(runCounter);
		kernVec.add(kernCounter);
	}
	
	/**
	 * Counts non-overlapping occurrences from the length lost by removing them: str "aaaa" and
	 * substr "aa" give (4 - 0) / 2 = 2. An empty substr divides by zero and throws
	 * ArithmeticException.
	 */
	public int count(String str , String substr)
	{
	 return (str.length() - str.replace(substr, "").length())/substr.length();
	}
	/**
	 * Only libVec is written, one value per line to lib.txt; the other four vectors stay in
	 * memory.
	 */
	public void writeLayers() {
		try {
			FileWriter fstream = new FileWriter("lib.txt");
			BufferedWriter out = new BufferedWriter(fstream);
			for (Integer temp : libVec) {
				out.append(temp+"\n");
			}
			out.close();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}
	}
	
	
	@Override
	public String getBug(int index) {
		// A fresh parser per call, so counters start at zero. Its image is not shown, so it is
		// released at once. A missing file makes readConfig throw.
		BugsStaXParser read = new BugsStaXParser();
		read.getImage().dispose();
		Bug bug = read
				.readConfig("and xml files//" + index + ".xml");
		
		// A file without a bug element makes readConfig return null, which fails here. Title and
		// description pass through processText, so each begins on a new line and wraps every 69
		// characters.
		String result = 
				"Bug ID: "+bug.getBugid()+"\n"+			
				"Component: "+bug.getComponent()+"\n"+
				"Open date: "+bug.getOpenedDate()+"\n"+
				"Priority: "+bug.getPriority()+"\n"+
				"Reporter: "+bug.getReportedBy()+"\n"+
				"Stars: "+bug.getStars()+"\n"+
				"Status: "+bug.getStatus()+"\n"+
				"Title: "+processText(bug.getTitle())+"\n"+
				"Description: "+processText(bug.getDescription())+"\n";
				
		
		
		return result;
    }

	@Override
    public double getDuration(int index) {
		// Same fresh-parser read as getBug; the result stays 0 when closedOn is the text "null" or
		// empty.
		BugsStaXParser read = new BugsStaXParser();
		read.getImage().dispose();
		Bug bug = read
				.readConfig("and xml files//" + index + ".xml");
		double days = 0;
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 if(!bug.getClosedOn().equals("null")&&!bug.getClosedOn().isEmpty()){
			// The open date goes through the Date(String) constructor, which throws
			// IllegalArgumentException for text it cannot parse.
			String GMTOpenTime = new Date(bug.getOpenedDate()).toGMTString();
			Date closeDate = new Date();
			try {
				// A value shaped yyyy-MM-ddTHH:mm:ss has its first T replaced by a space and is
				// read in the default time zone. If parsing fails, closeDate keeps the current
				// time and the stack trace is printed.
				closeDate = sdf.parse(bug.getClosedOn().replaceFirst("T", " "));
			} catch (ParseException e) {
				e.printStackTrace();
			} 	
			// toGMTString keeps whole seconds only, so formatting both dates and reparsing them
			// drops milliseconds before the difference is taken.
			String GMTCloseTime = closeDate.toGMTString();	
			Date openDate = new Date(GMTOpenTime);
			closeDate = new Date(GMTCloseTime);
			Long difference = (closeDate.getTime() - openDate.getTime());
			// Milliseconds over 86,400,000 per day: 129,600,000 ms is 1.5 days. The next step cuts
			// toward zero, turning 1.5678 into 1.56 and -0.019 into -0.01.
			days = (difference / (1000.0 * 60 * 60 * 24));
			// truncate to two decimal places
			days = (int)(days*100)/(double)100;
		} 
		return days;
    }
	/**
	 * Turns newlines into spaces, then inserts a newline at every index that is a multiple of 70.
	 * Because each insert shifts the text, the output starts with a newline and holds 69 characters
	 * per line. Empty input returns "".
	 */
	public String processText(String S){
		S = S.replaceAll("\n", " ");
		StringBuffer SB = new StringBuffer(S);
		for (int i = 0; i < SB.length(); i++) {
			if(i%70==0)
				SB.insert(i, '\n');
		}
		return SB.toString();
		
		
	}
	/**
	 * Checks indices 0 through 20168, each with its own read in getDuration, and writes the index
	 * of every bug with a positive duration to androidIndices.txt. The first exception, such as a
	 * missing file, ends the scan and only its message is printed.
	 */
	public static void main(String[] args) {
		BugsStaXParser read = new BugsStaXParser();
		try {
			FileWriter fstream = new FileWriter("androidIndices.txt");
			BufferedWriter out = new BufferedWriter(fstream);
			for (int i = 0; i < 20169; i++) {
				if(read.getDuration(i)>0)
				  out.append(i+"\n");
				
			}
			out.close();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		
		}	
	}

	@Override
	public Image getImage() {
		return image;
	}

	@Override
	public void setImage(Image image) {
		this.image = image;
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

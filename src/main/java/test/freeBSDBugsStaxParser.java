/*
 * Reads FreeBSD bug reports stored one per XML file, named by index, and serves them to the
 * BugRepo base type as formatted text or as a duration number. readConfig streams a file with
 * StAX, starts a FreeBSDBug at a bug element, and copies the text of each recognized child element
 * into the matching setter. getBug and getDuration each build a separate instance, dispose that
 * instance's image, and read the file through it. getBug also runs the free-text fields through
 * processText to wrap them at a fixed width.
 */
package test;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class freeBSDBugsStaxParser extends BugRepo{

	/**
	 * Local names of the elements that readConfig matches. The namespace prefix is ignored because
	 * only getLocalPart is compared. CLASS feeds setKlass.
	 */
	static final  String BUG = "bug";
	static final  String BUGID = "number";
	static final  String TITLE = "subject";
	static final  String PRIORITY = "priority";
	static final  String REPORTEDBY = "originator";
	static final  String OPENEDDATE = "arrival-date";
	static final  String DESCRIPTION = "description";
	static final  String RESPONSIBLE = "responsible";
	static final  String VERSION = "send-prversion";
	static final  String CATEGORY = "category";
	static final  String SEVERITY = "severity";
	static final  String CLASS = "class";
	static final  String RELEASE = "release";
	static final  String ENVIRONMENT = "environment";
	static final  String SYNOPSIS = "synopsis";
	static final  String DURATION = "duration";
	

	/**
	 * Every instance loads this image, including the throwaway instances made in getBug and
	 * getDuration, which release it.
	 */
	private Image image = new Image(Display.getCurrent(), "FreeBSD_stat.png");
	/**
	 * Preset count returned by getNumber_of_bugs until setNumber_of_bugs replaces it; no index in
	 * this file is checked against it.
	 */
	private int number_of_bugs = 78538;
	
	public freeBSDBugsStaxParser(){
				
				
	}


	/**
	 * Reads one bug file and maps each known element name to the matching FreeBSDBug field.
	 * Elements with other names are ignored. A file that cannot be opened or read throws; the
	 * file is closed either way.
	 */
	public FreeBSDBug readConfig(String configFile) {

		FreeBSDBug bug = null;
		// try-with-resources closes the stream on success and when parsing throws.
		try (InputStream in = new FileInputStream(configFile)) {
			// First, create a new XMLInputFactory
			XMLInputFactory inputFactory = XMLInputFactory.newInstance();
			// External entities are not resolved, so entity references to outside resources are
			// not loaded into the text.
			inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			// Setup a new eventReader
			XMLEventReader eventReader = inputFactory.createXMLEventReader(in);
			// read the XML document
		
			while (eventReader.hasNext()) {
				XMLEvent event = eventReader.nextEvent();

				

				if (event.isStartElement()) {
					
					
					StartElement startElement = event.asStartElement();
					// A bug element starts a new bug
					if (startElement.getName().getLocalPart().equals(BUG)) {
						bug = new FreeBSDBug();
					}
					
					         
					if (event.isStartElement()) {
						if (event.asStartElement().getName().getLocalPart().equals(BUGID)) {
							String bugId = "";
							// Collects text up to the first end element. The start event is not an
							// end, so the loop reads at least once. For <number>32</number> the
							// events are Characters "32" then EndElement, giving "32"; <number/>
							// gives "". The element must hold only text, because any other event
							// fails asCharacters.
							while(!event.isEndElement()){
								event = eventReader.nextEvent();
								bugId+= event.isEndElement()?"":(event.asCharacters().getData());
							}
							
							bug.setNumber(bugId);
							// The current event is now this element's end. continue fetches the
							// next event and skips the remaining name checks.
							continue;
						}
					}
					
					if (event.isStartElement()) {
						if (event.asStartElement().getName().getLocalPart().equals(TITLE)) {
							String title = "";
							while(!event.isEndElement()){
								event = eventReader.nextEvent();
								title+= event.isEndElement()?"":(event.asCharacters().getData());
							}
							
							bug.setSubject(title);
							continue;
						}
					}
					if (event.asStartElement().getName().getLocalPart().equals(PRIORITY)) {
						String priority = "";
						while(!event.isEndElement()){
							event = eventReader.nextEvent();
							// Same accumulation as the other fields, written as a conditional
							// assignment instead of +=.
							priority = event.isEndElement()?priority:(priority+event.asCharacters().getData());
						}
						
						bug.setPriority(priority);
						continue;
					}
					if (event.asStartElement().getName().getLocalPart().equals(REPORTEDBY)) {
						String reporter = "";
						while(!event.isEndElement()){
							event = eventReader.nextEvent();
							reporter += event.isEndElement()?"":(event.asCharacters().getData());
						}
					
						bug.setOriginator(reporter);
						continue;
					}
					if (event.asStartElement().getName().getLocalPart().equals(OPENEDDATE)) {
						String openDate = "";
						while(!event.isEndElement()){
							event = eventReader.nextEvent();
							openDate+= event.isEndElement()?"":(event.asCharacters().getData());
						}
						
						bug.setOpenDate(openDate);
						continue;
					}
					
					if (event.asStartElement().getName().getLocalPart().equals(DESCRIPTION)) {
						String desc = "";
						while(!event.isEndElement()){
							event = eventReader.nextEvent();
							// Joins the character chunks; the reader may split one text node into
							// several, as at each entity reference.
							desc+= event.isEndElement()?"":(event.asCharacters().getData());
						}
						
						bug.setDescription(desc);
						continue;
					}
					
					if (event.asStartElement().getName().getLocalPart().equals(RESPONSIBLE)) {
						String responsible = "";
						while(!event.isEndElement()){
							event = eventReader.nextEvent();
							responsible += event.isEndElement()?"":(event.asCharacters().getData());
						}
						
						bug.setResponsible(responsible);
						continue;
					}
					
					if (event.asStartElement().getName().getLocalPart().equals(VERSION)) {
						String version = "";
						while(!event.isEndElement()){
							event = eventReader.nextEvent();
							version += event.isEndElement()?"":(event.asCharacters().getData());
						}
						
						bug.setVersion(version);
						continue;
					}
					
					if (event.asStartElement().getName().getLocalPart().equals(CATEGORY)) {
						String category = "";
						while(!event.isEndElement()){
							event = eventReader.nextEvent();
							category += event.isEndElement()?"":(event.asCharacters().getData());
						}
						
						bug.setCategory(category);
						continue;
					}
					
					if (event.asStartElement().getName().getLocalPart().equals(SEVERITY)) {
						String severity = "";
						while(!event.isEndElement()){
							event = eventReader.nextEvent();
							severity += event.isEndElement()?"":(event.asCharacters().getData());
						}
						
						bug.setSeverity(severity);
						continue;
					}
					
					if (event.asStartElement().getName().getLocalPart().equals(CLASS)) {
						String klass = "";
						while(!event.isEndElement()){
							event = eventReader.nextEvent();
							klass += event.isEndElement()?"":(event.asCharacters().getData());
						}
						
						bug.setKlass(klass);
						continue;
					}

					if (event.asStartElement().getName().getLocalPart().equals(RELEASE)) {
						String release = "";
						while(!event.isEndElement()){
							event = eventReader.nextEvent();
							release += event.isEndElement()?"":(event.asCharacters().getData());
						}
						
						bug.setRelease(release);
						continue;
					}
					
					if (event.asStartElement().getName().getLocalPart().equals(ENVIRONMENT)) {
						String environment = "";
						while(!event.isEndElement()){
							event = eventReader.nextEvent();
							environment += event.isEndElement()?"":(event.asCharacters().getData());
						}
						
						bug.setEnvironment(environment);
						continue;
					}
					
					if (event.asStartElement().getName().getLocalPart().equals(SYNOPSIS)) {
						String synopsis = "";
						while(!event.isEndElement()){
							event = eventReader.nextEvent();
							synopsis += event.isEndElement()?"":(event.asCharacters().getData());
						}
						
						bug.setSynopsis(synopsis);
						continue;
					}
					
					if (event.asStartElement().getName().getLocalPart().equals(DURATION)) {
						String duration = "";
						while(!event.isEndElement()){
							event = eventReader.nextEvent();
							duration += event.isEndElement()?"":(event.asCharacters().getData());
						}
						
						bug.setDuration(duration);
						continue;
					}
			
				}
				if (event.isEndElement()) {
					
				}
			}

		} catch (IOException e) {
			// Both checked exceptions are rethrown unchecked with the original as cause, so
			// readConfig declares no throws clause.
			throw new RuntimeException(e);
		} catch (XMLStreamException e) {
			throw new RuntimeException(e);
		}
		// Null if the file held no bug element.
		return bug;

	}

	@Override
	public String getBug(int index) {		
		// A separate instance does the reading. Its constructor has already loaded an image, which
		// is disposed at once because only readConfig is used.
		freeBSDBugsStaxParser read = new freeBSDBugsStaxParser();
		read.getImage().dispose();
		// The path is relative to the working directory. Callers dereference the result without a
		// check, so a bug-less file ends in NullPointerException.
		FreeBSDBug bug = read.readConfig("freeBSD xml files//"+index+".xml");
		
		// An absent element leaves its field as it was on the new FreeBSDBug. Fields printed by
		// plain concatenation show that value as text. Environment, subject and description go
		// through processText, which throws NullPointerException on a null argument.
		String result = "Bug number: "+bug.getNumber()+"\n"
                       + "Category: "+bug.getCategory()+"\n"
		               + "Environment: "+this.processText((bug.getEnvironment()))+"\n"                             
		               + "Class: "+bug.getKlass()+"\n"
		               + "Open date: "+bug.getOpenDate()+"\n"
		               + "Originator: "+bug.getOriginator()+"\n"
		               + "Priority: "+bug.getPriority()+"\n"
		               + "Release: "+bug.getRelease()+"\n"
		               + "Responsible: "+bug.getResponsible()+"\n"
		               + "Severity: "+bug.getSeverity()+"\n"
		               + "Synopsis: "+bug.getSynopsis()+"\n"	
		               + "Version: "+bug.getVersion()+"\n"	
		               + "Subject: "+this.processText(bug.getSubject())+"\n"
		               + "Description: "+this.processText((bug.getDescription()))+"\n";
		return result;
	}



	@Override
	public double getDuration(int index) {

		freeBSDBugsStaxParser read = new freeBSDBugsStaxParser();
		read.getImage().dispose();
		FreeBSDBug bug = read.readConfig("freeBSD xml files//"+index+".xml");
		
		// The duration element must hold text that Double.parseDouble accepts. A missing element
		// passes null, which throws NullPointerException, and non-numeric text throws
		// NumberFormatException.
		String durString = bug.getDuration();
		
		double duration = Double.parseDouble(durString);
		// Cutting to two decimals by scaling and casting rounds toward zero: "3.14159" gives
		// 314.159, then 314, then 3.14, and "-1.239" gives -1.23.
		int intDay = (int)(duration*100);
		return (double)intDay/100;
	}
	
	public String processText(String S){
		 
		  // Turns all existing line breaks into spaces, so only the fixed-width breaks remain and
		  // the words of adjacent lines stay apart. A null argument throws NullPointerException.
		  // An empty string comes back empty.
		  S = S.replaceAll("\n", " ");
		  StringBuffer SB = new StringBuffer(S);
		  
		  // Inserts a newline at every index divisible by 70, including 0, so non-empty output
		  // starts with a newline. The loop reads the growing buffer, so each inserted newline
		  // counts toward the next 70. Every full line therefore holds 69 original characters. A
		  // 150-character string gets breaks before characters 0, 69 and 138, making lines of 69,
		  // 69 and 12.
		  for(int i=0;i<SB.length();i++){
			  if(i%70==0){
				  SB.insert(i, '\n');
			  }
		  }
		  
		return SB.toString();
		  
		  
	  }
	

		/**
		 * Demo that prints bug 32 and its duration, each read from its file relative to the
		 * working directory.
		 */
		public static void main(String[] args) {
			freeBSDBugsStaxParser read = new freeBSDBugsStaxParser();
			System.out.println(read.getBug(32));
			
			System.out.println(read.getDuration(32));
		}


		@Override
		public Image getImage() {
			// Returns the field itself, so disposing the result disposes this instance's image;
			// getBug and getDuration rely on this.
			return image;
		}


		@Override
		public void setImage(Image image) {
			// The previous image is not disposed here, so whoever replaces it still owns the old
			// one.
			this.image = image;
		}


		@Override
		public int getNumber_of_bugs() {
			return number_of_bugs;
		}


		@Override
		public void setNumber_of_bugs(int number_of_bugs) {
			// Stored as given, with no range check.
			this.number_of_bugs = number_of_bugs;
		}

	
}

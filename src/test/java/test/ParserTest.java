/*
 * JUnit 5 checks of the Android, FreeBSD and Eclipse parsers against the files Fixtures writes:
 * fields read, summary text, lifetimes, the Android index list and analysis files, image disposal
 * and failure on broken input. All paths are relative to the working directory, so these tests
 * share files with each other and with WindowTest.
 */
package test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ParserTest {

	@BeforeAll
	static void data() throws Exception {
		// 20168 as the last Android index is what makes the index-list counts come out at 13446
		// and 20168.
		Fixtures.write(20168);
	}

	/**
	 * The finally block restores System.out even when the call throws, so later output is not lost
	 * to the buffer.
	 */
	static String output(Runnable call) {
		PrintStream standard = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try {
			call.run();
		} finally {
			System.setOut(standard);
		}
		return out.toString();
	}

	@Test
	void androidBugReadsBackWithItsCommentsAndLifetime() {
		BugsStaXParser parser = new BugsStaXParser();
		Bug bug = parser.readConfig("and xml files//1.xml");
		assertEquals(2, bug.comments.size());
		assertEquals(2, bug.getComentCounter());
		assertEquals("dalvik vm core", bug.comments.get(1).getWhat());
		String text = parser.getBug(1);
		assertTrue(text.startsWith("Bug ID: 1\nComponent: media\n"), text);
		assertTrue(text.contains("Title: \nCamera crash\nDescription: \nCamera fails after update \n"), text);
		// Bug 1 opens Jan 06 10:20:30 and closes Jan 07 22:20:30, 36 hours or 1.5 days.
		assertEquals(1.5, parser.getDuration(1));
		// Bug 3 is open, with an empty closedOn.
		assertEquals(0, parser.getDuration(3));
	}

	@Test
	void androidIndexListHoldsTheClosedBugs() throws Exception {
		BugsStaXParser.main(new String[0]);
		List<String> indices = Files.readAllLines(Path.of("androidIndices.txt"));
		// Of 20169 files the indices divisible by 3, 6723 of them, are open, leaving 13446 closed,
		// the first three being 1, 2 and 4.
		assertEquals(13446, indices.size());
		assertEquals(List.of("1", "2", "4"), indices.subList(0, 3));
		assertEquals("20168", indices.get(indices.size() - 1));
	}

	@Test
	void androidAnalysisCallsCountAndWrite() throws Exception {
		BugsStaXParser parser = new BugsStaXParser();
		List<Bug> bugs = List.of(parser.readConfig("and xml files//1.xml"), parser.readConfig("and xml files//2.xml"));
		// Each bug's text mentions bug 9, which is not its own number.
		assertEquals(2, parser.bug_refer_counter);
		// Both bugs yield 2, so min, max, mean and median all come to 2.
		assertEquals("min: 2 max: 2 avg: 2.0 median: 2\n", output(() -> parser.statistics(bugs)));

		parser.Write_in_file(bugs);
		assertEquals(List.of("lines0\t2\t2", "lines1\t2\t2"), Files.readAllLines(Path.of("bug stat.txt")));
		parser.oneLinePerBugWritingToFile(bugs);
		assertEquals("xx Camera crash Camera fails after update  same as bug 9 dalvik vm core ",
				Files.readAllLines(Path.of("one line per bug.txt")).get(0));
		parser.wr(bugs);
		assertEquals(List.of("2", "2"), Files.readAllLines(Path.of("commentCounter.txt")));
		parser.write(new Vector<String>(List.of("a", "b")));
		assertEquals(List.of("a", "b"), Files.readAllLines(Path.of("AndroidEqualBins.txt")));

		parser.setLayer("sqlite media and the dalvik vm");
		parser.setLayer("no layer");
		parser.writeLayers();
		assertEquals(List.of("2", "0"), Files.readAllLines(Path.of("lib.txt")));
		assertEquals(2, (int) parser.runVec.get(0));
		// Counts without overlap: "aa" fits "aaaa" at offsets 0 and 2 only, giving 2, where
		// overlapping matches would give 3.
		assertEquals(2, parser.count("aaaa", "aa"));
	}

	@Test
	void freeBSDBugPrintsWithItsDuration() {
		String printed = output(() -> freeBSDBugsStaxParser.main(new String[0]));
		assertTrue(printed.startsWith("Bug number: 32\nCategory: kern\n"), printed);
		assertTrue(printed.contains("Subject: \nKernel panic\n"), printed);
		// The fixture's 30.4567 must come out cut; rounding would give 30.46.
		assertTrue(printed.endsWith("\n30.45\n"), printed);
	}

	@Test
	void lookupsReleaseTheirImages() {
		BugsStaXParser android = new BugsStaXParser();
		freeBSDBugsStaxParser freeBSD = new freeBSDBugsStaxParser();
		Display display = Display.getCurrent();
		// Tracking starts after both parsers exist, so only Images made during the four lookups
		// are recorded, and none may still be live afterwards.
		display.setTracking(true);
		android.getBug(1);
		android.getDuration(1);
		freeBSD.getBug(1);
		freeBSD.getDuration(1);
		assertEquals(0, Arrays.stream(display.getDeviceData().objects).filter(o -> o instanceof Image).count());
	}

	@Test
	void brokenBugFileFailsTheReadAndIsClosed() throws Exception {
		Files.writeString(Path.of("and xml files", "broken.xml"), Fixtures.android(1).replace("</title>", "</titel>"));
		Files.writeString(Path.of("freeBSD xml files", "broken.xml"), Fixtures.FREEBSD.replace("</subject>", "</subjekt>"));
		BugsStaXParser android = new BugsStaXParser();
		freeBSDBugsStaxParser freeBSD = new freeBSDBugsStaxParser();
		// Counts the JVM's open file descriptors through Linux's /proc; an equal count after both
		// failed reads shows that the files they opened were closed.
		int files = new File("/proc/self/fd").list().length;
		assertThrows(RuntimeException.class, () -> android.readConfig("and xml files//broken.xml"));
		assertThrows(RuntimeException.class, () -> freeBSD.readConfig("freeBSD xml files//broken.xml"));
		assertEquals(files, new File("/proc/self/fd").list().length);
		assertThrows(RuntimeException.class, () -> new eclipseBugSaxParser().readConfig("missing.xml"));
	}

	@Test
	void eclipseBugReadsFromBugzillaExport() {
		eclipseBugSaxParser parser = new eclipseBugSaxParser();
		EclipseBug bug = parser.readConfig("eclipse xml files//1.xml");
		assertEquals(2, bug.commentCounter);
		assertEquals("Opens <blank>", bug.comments.get(0));
		assertEquals("bob", bug.getAssignee());
		String text = parser.getBug(1);
		assertTrue(text.startsWith("Bug ID: 7\nProduct: JDT\n"), text);
		assertTrue(text.contains("Title: Editor & view\n"), text);
		assertTrue(text.endsWith("Description:\nOpens <blank>\nFixed\n"), text);
		// 10:20:30 at -0500 is 15:20:30 UTC; 2 days and 7 hours later is 2.2916 days.
		assertEquals(2.29, parser.getDuration(1));
	}
}

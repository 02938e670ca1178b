/*
 * Fixture bugs are held as fixed strings, or built from the index for Android, and write() puts
 * them on disk; two test classes call it with different last Android indices, and each call
 * rewrites every file it names.
 */
package test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Writes the small bug files and images that the tests read, into the tests' working directory
 * (target/test-run), in the folders the parsers name.
 */
class Fixtures {

	/** Closed bugs live 1.5 days; every third bug is open. */
	static String android(int index) {
		// Indices 0, 3, 6 and so on stay open. With 0 to 20168 written, 6723 are open and 13446
		// closed; a closed bug runs from Jan 06 10:20:30 to Jan 07 22:20:30, 36 hours.
		String closedOn = index % 3 == 0 ? "" : "2009-01-07T22:20:30";
		return "<bug><bugid>" + index + "</bugid><title>Camera crash</title><status>Released</status>"
				+ "<owner>dev</owner><closedOn>" + closedOn + "</closedOn><type>Defect</type><priority>High</priority>"
				+ "<component>media</component><stars>3</stars><reportedBy>ann</reportedBy>"
				+ "<openedDate>Tue Jan 06 10:20:30 2009</openedDate><description>Camera fails\nafter update\n</description>"
				+ "<comment><author>ann</author><when>Jan 7</when><what>same as bug 9</what></comment>"
				+ "<comment><author>bob</author><when>Jan 7</when><what>dalvik vm core</what></comment></bug>";
	}

	static final String FREEBSD = "<bug><number>32</number><category>kern</category><synopsis>panic</synopsis>"
			+ "<severity>serious</severity><priority>high</priority><responsible>bugs</responsible><class>sw-bug</class>"
			+ "<arrival-date>Mon Jan 05 10:00:00 2004</arrival-date><originator>ann</originator><release>5.2</release>"
			+ "<environment>amd64</environment><send-prversion>3.113</send-prversion><subject>Kernel panic</subject>"
			+ "<description>Panics at boot</description><duration>30.4567</duration></bug>";

	/**
	 * The expected "Editor & view" and "Opens <blank>" check that entity text comes back decoded,
	 * and the two stamps differ in zone offset, which the expected 2.29 days depends on.
	 */
	static final String ECLIPSE = "<?xml version=\"1.0\"?><bugzilla><bug><bug_id>7</bug_id>"
			+ "<creation_ts>2005-03-01 10:20:30 -0500</creation_ts><short_desc>Editor &amp; view</short_desc>"
			+ "<delta_ts>2005-03-03 22:20:30 +0000</delta_ts><classification_id>2</classification_id>"
			+ "<product>JDT</product><component>UI</component><version>3.1</version><rep_platform>PC</rep_platform>"
			+ "<op_sys>Linux</op_sys><bug_status>RESOLVED</bug_status><resolution>FIXED</resolution>"
			+ "<priority>P3</priority><bug_severity>normal</bug_severity><target_milestone>---</target_milestone>"
			+ "<dependson></dependson><keywords></keywords><reporter>ann</reporter><assigned_to>bob</assigned_to>"
			+ "<votes>0</votes><long_desc><who>ann</who><bug_when>x</bug_when><thetext>Opens &lt;blank&gt;</thetext>"
			+ "</long_desc><long_desc><who>bob</who><bug_when>y</bug_when><thetext>Fixed</thetext></long_desc></bug></bugzilla>";

	/**
	 * The images, bug 1 of each repository, FreeBSD's bug 32 and Android's bugs 0 to last.
	 */
	static void write(int lastAndroid) throws IOException {
		// The existence check matters because Files.copy without options throws when the target is
		// already there, as it is once an earlier test class has run.
		for (String image : new String[] { "android_stat.png", "FreeBSD_stat.png", "eclipse_stat.png" })
			if (!Files.exists(Path.of(image)))
				Files.copy(Path.of(System.getProperty("basedir"), image), Path.of(image));
		file("freeBSD xml files", 1, FREEBSD);
		// Bug 32 holds the same text as bug 1, number 32 included.
		file("freeBSD xml files", 32, FREEBSD);
		file("eclipse xml files", 1, ECLIPSE);
		for (int i = 0; i <= lastAndroid; i++)
			file("and xml files", i, android(i));
	}

	static void file(String folder, int index, String xml) throws IOException {
		Files.createDirectories(Path.of(folder));
		// writeString replaces a file already there, so a second call rewrites the fixtures
		// instead of adding to them.
		Files.writeString(Path.of(folder, index + ".xml"), xml);
	}
}

/*
 * Stand-in for the bug trackers' exports (Android, FreeBSD and Eclipse), which can't be had here.
 * Writes made-up bugs, one XML file per bug, into the working directory, in the form each parser
 * of the program reads: "and xml files/0.xml" to "20168.xml", "freeBSD xml files/1.xml" to
 * "78538.xml" and "eclipse xml files/1.xml" to "10000.xml". Values come from a seeded Random, so
 * every run writes the same files. Run once from the project root: java stubs/SampleData.java
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class SampleData {

	static final String[] WORDS = { "crash", "when", "opening", "the", "editor", "after", "update", "screen",
			"stays", "blank", "wifi", "drops", "camera", "fails", "to", "start", "kernel", "panic", "on", "boot",
			"view", "does", "not", "refresh", "memory", "leak", "in", "browser", "sqlite", "error", "build",
			"breaks", "with", "new", "compiler", "activity", "window", "media", "player", "stops" };
	static final long DAY = 24L * 60 * 60 * 1000;
	static Random rand = new Random(42);

	public static void main(String[] args) throws IOException {
		for (int i = 0; i <= 20168; i++)
			write("and xml files", i, android(i));
		for (int i = 1; i <= 78538; i++)
			write("freeBSD xml files", i, freeBSD(i));
		for (int i = 1; i <= 10000; i++)
			write("eclipse xml files", i, eclipse(i));
		System.out.println("Sample data written.");
	}

	static void write(String folder, int index, String xml) throws IOException {
		Files.createDirectories(Path.of(folder));
		Files.writeString(Path.of(folder, index + ".xml"), xml);
	}

	static String words(int count) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < count; i++)
			text.append(i == 0 ? "" : (i % 12 == 0 ? "\n" : " ")).append(WORDS[rand.nextInt(WORDS.length)]);
		return text.toString();
	}

	/** A lifetime in days from under one day to over a year, so every threshold pair gets all three categories. */
	static double lifetime() {
		return 0.05 + Math.pow(rand.nextDouble(), 3) * 400;
	}

	static Date openDate() {
		return new Date(1199145600000L + (long) (rand.nextDouble() * 1500) * DAY + rand.nextInt(86400) * 1000L);
	}

	static String android(int index) {
		Date opened = openDate();
		String closedOn = "";
		int state = rand.nextInt(10);
		if (state > 1)
			closedOn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(opened.getTime() + (long) (lifetime() * DAY)));
		else if (state == 1)
			closedOn = "null";
		String xml = "<bug>\n<bugid>" + index + "</bugid>\n<title>" + words(6) + "</title>\n<status>"
				+ (closedOn.length() > 4 ? "Released" : "New") + "</status>\n<owner>dev" + rand.nextInt(50)
				+ "</owner>\n<closedOn>" + closedOn + "</closedOn>\n<type>Defect</type>\n<priority>"
				+ (rand.nextBoolean() ? "Medium" : "High") + "</priority>\n<component>" + WORDS[rand.nextInt(WORDS.length)]
				+ "</component>\n<stars>" + rand.nextInt(30) + "</stars>\n<reportedBy>user" + rand.nextInt(500)
				+ "</reportedBy>\n<openedDate>" + new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.US).format(opened)
				+ "</openedDate>\n<description>" + words(10 + rand.nextInt(40))
				+ (rand.nextInt(5) == 0 ? " see bug " + rand.nextInt(20000) : "") + "</description>\n";
		for (int c = rand.nextInt(4); c > 0; c--)
			xml += "<comment>\n<author>user" + rand.nextInt(500) + "</author>\n<when>" + opened + "</when>\n<what>"
					+ words(5 + rand.nextInt(20)) + "</what>\n</comment>\n";
		return xml + "</bug>\n";
	}

	static String freeBSD(int index) {
		String[] fields = { "number", String.valueOf(index), "category", rand.nextBoolean() ? "kern" : "bin",
				"synopsis", words(6), "severity", rand.nextBoolean() ? "serious" : "non-critical",
				"priority", rand.nextBoolean() ? "low" : "medium", "responsible", "freebsd-bugs",
				"class", rand.nextBoolean() ? "sw-bug" : "change-request", "arrival-date", openDate().toString(),
				"originator", "user" + rand.nextInt(500), "release", "FreeBSD " + (4 + rand.nextInt(6)) + ".0-RELEASE",
				"environment", words(8), "send-prversion", "3.113", "subject", words(6),
				"description", words(15 + rand.nextInt(40)), "duration", String.format(Locale.US, "%.4f", lifetime()) };
		String xml = "<bug>\n";
		for (int i = 0; i < fields.length; i += 2)
			xml += "<" + fields[i] + ">" + fields[i + 1] + "</" + fields[i] + ">\n";
		return xml + "</bug>\n";
	}

	static String eclipse(int index) {
		SimpleDateFormat stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
		Date opened = openDate();
		String[] fields = { "bug_id", String.valueOf(index), "creation_ts", stamp.format(opened), "short_desc", words(6),
				"delta_ts", stamp.format(new Date(opened.getTime() + (long) (lifetime() * DAY))), "classification_id", "2",
				"product", rand.nextBoolean() ? "Platform" : "JDT", "component", rand.nextBoolean() ? "UI" : "Core",
				"version", "3." + rand.nextInt(8), "rep_platform", "PC", "op_sys", rand.nextBoolean() ? "Linux" : "Windows XP",
				"bug_status", "RESOLVED", "resolution", "FIXED", "priority", "P" + (1 + rand.nextInt(5)),
				"bug_severity", "normal", "target_milestone", "---", "dependson", "", "keywords", "",
				"reporter", "user" + rand.nextInt(500) + "@example.org", "assigned_to", "dev" + rand.nextInt(50) + "@example.org",
				"votes", String.valueOf(rand.nextInt(10)) };
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<bugzilla>\n<bug>\n";
		for (int i = 0; i < fields.length; i += 2)
			xml += "<" + fields[i] + ">" + fields[i + 1] + "</" + fields[i] + ">\n";
		for (int c = 1 + rand.nextInt(3); c > 0; c--)
			xml += "<long_desc>\n<who>user" + rand.nextInt(500) + "@example.org</who>\n<bug_when>" + stamp.format(opened)
					+ "</bug_when>\n<thetext>" + words(10 + rand.nextInt(30)) + "</thetext>\n</long_desc>\n";
		return xml + "</bug>\n</bugzilla>\n";
	}
}

/*
 * Plain data holder for fifteen text fields of one FreeBSD problem report, each with a getter and
 * a setter and no other logic, so all parsing, conversion and checking happen in the code that
 * fills it.
 */
package test;

/**
 * One FreeBSD bug as freeBSDBugsStaxParser reads it. The parser joins an element's text before it
 * calls a setter, so setters replace; a field whose element is missing stays null.
 */
public class FreeBSDBug {
	/**
	 * Every field is a String, the report number included, and no setter checks its argument, so a
	 * value that is not a number or a date is stored as given.
	 */
	private String number;
	private String subject;
	private String priority;
	private String originator;
	private String openDate;
	private String description;
	private String responsible;
	private String version;
	private String category;
	private String severity;
	/**
	 * Named klass because class cannot be a Java identifier; the test fixture's report carries
	 * this kind of value, sw-bug, in a class element.
	 */
	private String klass;
	private String release;
	private String environment;
	private String synopsis;
	/**
	 * Kept as text rather than a number; the tests expect the fixture's 30.4567 to be printed as
	 * 30.45, so whatever cuts it to two places lies outside this class.
	 */
	private String duration;

	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getPriority() {
		return priority;
	}
	public void setPriority(String priority) {
		this.priority = priority;
	}
	public String getOriginator() {
		return originator;
	}
	public void setOriginator(String originator) {
		this.originator = originator;
	}
	public String getOpenDate() {
		return openDate;
	}
	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getResponsible() {
		return responsible;
	}
	public void setResponsible(String responsible) {
		this.responsible = responsible;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getSeverity() {
		return severity;
	}
	public void setSeverity(String severity) {
		this.severity = severity;
	}
	public String getKlass() {
		return klass;
	}
	public void setKlass(String klass) {
		this.klass = klass;
	}
	public String getRelease() {
		return release;
	}
	public void setRelease(String release) {
		this.release = release;
	}
	public String getEnvironment() {
		return environment;
	}
	public void setEnvironment(String environment) {
		this.environment = environment;
	}
	public String getSynopsis() {
		return synopsis;
	}
	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
}

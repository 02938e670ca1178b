/*
 * Holds one Android bug as text fields, two int counters and a public Vector of Comment objects;
 * the string setters grow their field while the two counter setters overwrite theirs.
 */
package test;

import java.util.Vector;

/**
 * One Android bug as BugsStaXParser reads it. Every setter appends, like EclipseBug's, since the
 * parser calls them once per text chunk; fields start as "".
 */
public class Bug {
	/**
	 * Starting each text field at "" rather than null keeps the first append from putting the text
	 * "null" in front of the first chunk.
	 */
	private String bugid = "";
	private String title = "";
	private String status = "";
	private String owner = "";
	private String closedOn = "";
	private String type = "";
	private String priority = "";
	private String component = "";
	private String stars = "";
	private String reportedBy = "";
	private String openedDate = "";
	private String description = "";
	private int comentCounter = 0;
	private int commentAuthorCounter = 0;
	/**
	 * Filled by the parser at each comment end tag.
	 */
	public Vector<Comment> comments = new Vector<Comment>();

	public String getBugid() {
		return bugid;
	}
	public void setBugid(String bugid) {
		// Two calls with "20" and "168" leave "20168"; nothing clears a field, so reading a second
		// bug into the same object would join both ids.
		this.bugid = this.bugid + bugid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = this.title + title;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = this.status + status;
	}
	public void setOwner(String owner) {
		this.owner = this.owner + owner;
	}
	public String getClosedOn() {
		return closedOn;
	}
	public void setClosedOn(String closedOn) {
		this.closedOn = this.closedOn + closedOn;
	}
	public void setType(String type) {
		this.type = this.type + type;
	}
	public String getPriority() {
		return priority;
	}
	public void setPriority(String priority) {
		this.priority = this.priority + priority;
	}
	public String getComponent() {
		return component;
	}
	public void setComponent(String component) {
		this.component = this.component + component;
	}
	public String getStars() {
		return stars;
	}
	public void setStars(String stars) {
		this.stars = this.stars + stars;
	}
	public String getReportedBy() {
		return reportedBy;
	}
	public void setReportedBy(String reportedBy) {
		this.reportedBy = this.reportedBy + reportedBy;
	}
	public String getOpenedDate() {
		return openedDate;
	}
	public void setOpenedDate(String openedDate) {
		this.openedDate = this.openedDate + openedDate;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = this.description + description;
	}

	public int getComentCounter() {
		return comentCounter;
	}
	public void setComentCounter(int comentCounter) {
		// Overwrites rather than adds; for fixture bug 1, which has two comment elements, the
		// value read back is 2 and matches comments.size().
		this.comentCounter = comentCounter;
	}
	public void setCommentAuthorCounter(int commentAuthorCounter) {
		this.commentAuthorCounter = commentAuthorCounter;
	}
}

/*
 * Holds one bug record as plain text fields, each starting as an empty string. Every setter
 * appends its argument to the field's current value instead of replacing it, so a record can be
 * built from several pieces of text delivered one after another. Each getter returns everything
 * appended so far, and the only way to clear a field is to make a new object. The comment count
 * and comment list are public and are read and written directly by callers.
 */
package test;

import java.util.Vector;

public class EclipseBug {
	/**
	 * Every field starts empty so the first append yields exactly the first argument; a null start
	 * would give a "null" prefix, since Java string concatenation turns null into that text.
	 */
	private String bugid = "";
	private String openDate = "";
	private String title = "";
	private String closeDate = "";
	private String classId = "";
	private String  product = "";
	private String component = "";
	private String version = "";
	private String platform = "";
	private String sys = "";
	private String status = "" ;
	private String resolution = "" ;
	private String priority = "";
	private String severity = "";
	private String milestone = "";
	private String dependsOn = "";
	private String keywords = "";
	private String reporter = "";
	private String assignee = "";
	private String votes = "";
	private String longDesc = "";
	
	/**
	 * A public counter kept apart from the list's size; nothing here ties the two together, so a
	 * caller that adds a comment must update both.
	 */
	public int commentCounter = 0;
	public Vector <String> comments = new Vector<String>();
	public String getBugid() {
		return bugid;
	}
	/**
	 * Appends rather than assigns: setBugid("12") then setBugid("34") leaves "1234". Passing null
	 * appends the text "null".
	 */
	public void setBugid(String bugid) {
		this.bugid = this.bugid +  bugid ;
	}

	public String getOpenDate() {
		return openDate;
	}
	public void setOpenDate(String openDate) {
		this.openDate = this.openDate + openDate;
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title =  this.title + title;
	}
	public String getCloseDate() {
		return closeDate;
	}
	public void setCloseDate(String closeDate) {
		this.closeDate =  this.closeDate +  closeDate;
	}
	public String getClassId() {
		return classId;
	}
	public void setClassId(String classId) {
		this.classId = this.classId + classId;
	}
	public String getProduct() {
		return product;
	}
	public void setProduct(String product) {
		this.product =  this.product + product;
	}
	public String getComponent() {
		return component;
	}
	public void setComponent(String component) {
		this.component = this.component + component ;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version =  this.version + version;
	}
	public String getPlatform() {
		return platform;
	}
	public void setPlatform(String platform) {
		this.platform =  this.platform + platform;
	}
	public String getSys() {
		return sys;
	}
	public void setSys(String sys) {
		this.sys =  this.sys + sys;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status =  this.status + status;
	}
	public String getResolution() {
		return resolution;
	}
	public void setResolution(String resolution) {
		this.resolution =  this.resolution + resolution;
	}
	public String getPriority() {
		return priority;
	}
	public void setPriority(String priority) {
		this.priority =  this.priority + priority;
	}
	public String getSeverity() {
		return severity;
	}
	public void setSeverity(String severity) {
		this.severity = this.severity + severity;
	}
	public String getMilestone() {
		return milestone;
	}
	public void setMilestone(String milestone) {
		this.milestone =  this.milestone + milestone;
	}
	public String getDependsOn() {
		return dependsOn;
	}
	public void setDependsOn(String dependsOn) {
		this.dependsOn =  this.dependsOn + dependsOn;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords =  this.keywords + keywords;
	}
	public String getReporter() {
		return reporter;
	}
	public void setReporter(String reporter) {
		this.reporter =  this.reporter + reporter;
	}
	
	public String getVotes() {
		return votes;
	}
	public void setVotes(String votes) {
		this.votes =  this.votes + votes;
	}

	public String getLongDesc() {
		return longDesc;
	}

	/**
	 * Chunks are joined with no separator, so a caller that splits the text must keep any spaces
	 * or line breaks inside the chunks themselves.
	 */
	public void setLongDesc(String longDesc) {
		this.longDesc =  this.longDesc + longDesc;
	}
	public String getAssignee() {
		return assignee;
	}
	public void setAssignee(String assignee) {
		this.assignee =  this.assignee + assignee;
	}
	
	
	
	
	
}

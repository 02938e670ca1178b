/*
 * Holds one bug comment's author, time and text, each starting as an empty string, with toString
 * listing all three.
 */
package test;

public class Comment {

	private String author = "";
	private String when = "";
	private String what = "";

	@Override
	public String toString() {
		return "comment [author=" + author + ", when=" + when + ", what="
				+ what + "]";
	}
	
	

	public String getAuthor() {
		return author;
	}



	/**
	 * Each setter appends to the current value instead of replacing it, so setWhat("a") then
	 * setWhat("b") leaves "ab"; readConfig relies on this to join text split over events.
	 */
	public void setAuthor(String author) {
		this.author = this.author + author;
	}



	public String getWhen() {
		return when;
	}



	public void setWhen(String when) {
		this.when = this.when + when;
	}



	public String getWhat() {
		return what;
	}



	public void setWhat(String what) {
		this.what = this.what + what;
	}
}

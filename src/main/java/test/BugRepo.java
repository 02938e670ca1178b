/*
 * Default bug source: getBug and getImage return null, getDuration and getNumber_of_bugs return 0,
 * and both setters ignore their argument; BugsStaXParser overrides each method.
 */
package test;

import org.eclipse.swt.graphics.Image;

public class BugRepo {
	public String getBug(int index) {
		return null;

	}

	public double getDuration(int index) {
		return 0;

	}

	public Image getImage() {
		Image image = null;
		return image;
	}

	public void setImage(Image image) {
	}

	public int getNumber_of_bugs() {
		return 0;
	}

	public void setNumber_of_bugs(int number_of_bugs) {
	}

}

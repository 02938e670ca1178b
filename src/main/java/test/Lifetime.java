/*
 * A base threshold holder that stores nothing: its getters always return 0 and its setters discard
 * their argument.
 */
package test;

public class Lifetime {

	public double getThresh1() {
		return 0;
	} 

	public void setThresh1(double thresh1) {
	}

	public double getThresh2() {
		return 0;
	}

	public void setThresh2(double thresh2) {
	}

}

/*
 * A Lifetime that actually stores its two thresholds; the no-argument constructor sets 10 and 97,
 * which Result compares against to label lifetimes Short, Medium or Long.
 */
package test;

public class EclipseLifetime extends Lifetime {

	private double thresh1;
	private double thresh2;

	public EclipseLifetime(double t1, double t2) {
		this.setThresh1(t1);
		this.setThresh2(t2);
	}

	public EclipseLifetime() {
		this.setThresh1(10);
		this.setThresh2(97);
	}

	@Override
	public double getThresh1() {
		return thresh1;
	}

	@Override
	public void setThresh1(double thresh1) {
		this.thresh1 = thresh1;
	}

	@Override
	public double getThresh2() {
		return thresh2;
	}

	@Override
	public void setThresh2(double thresh2) {
		this.thresh2 = thresh2;
	}
}

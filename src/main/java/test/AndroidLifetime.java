/*
 * Stores two double thresholds behind the Lifetime getters and setters it overrides; both
 * constructors go through the setters, the no-argument one with 3 and 60.
 */
package test;

public class AndroidLifetime extends Lifetime{

	private double thresh1;
	private double thresh2;
	public AndroidLifetime(double t1,double t2)
	{
		setThresh1(t1);
		setThresh2(t2);		
	}
	
	public AndroidLifetime()
    {
		setThresh1(3);
		setThresh2(60);		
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

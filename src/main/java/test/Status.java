/*
 * Turns the start window's three choices into a survey configuration. The repository name selects
 * which BugRepo and Lifetime subclasses to use, and the mode text sets two complementary flags.
 */
package test;

/**
 * Holds the settings of a survey: the repository with its bugs and lifetime
 * thresholds, the number of bugs and the mode
 */
public class Status {

	private String repository;
	private int bugsNo;
	private BugRepo bugs;
	private Lifetime lifetime;
	private boolean test;
	private boolean train;

	public Status(String repo, String mode, int number) {
		// Plain defaults are set first so that setRepository can replace them. A name other than
		// Eclipse, Android or FreeBSD keeps the defaults, leaving a Lifetime whose thresholds read
		// 0.
		bugs = new BugRepo();
		lifetime = new Lifetime();
		test = false;
		train = false;
		setRepository(repo);
		setMode(mode);
		setBugsNo(number);
	}

	public String getRepository() {
		return repository;
	}

	public void setRepository(String repository) {
		this.repository = repository;
		if (repository.equals("Eclipse")) {
			setBugs(new eclipseBugSaxParser());
			setLifetime(new EclipseLifetime());
		}
		if (repository.equals("Android")) {
			setBugs(new BugsStaXParser());
			setLifetime(new AndroidLifetime());
		}
		if (repository.equals("FreeBSD")) {
			setBugs(new freeBSDBugsStaxParser());
			setLifetime(new FreeBSDLifetime());
		}

	}

	/**
	 * Text other than "Train" or "Test" leaves train as it was, which is false after the
	 * constructor, so the survey then runs in test mode; test is always set to the opposite of
	 * train.
	 */
	public void setMode(String mode) {
		if (mode.equals("Train"))
			setTrain(true);
		if (mode.equals("Test"))
			setTrain(false);
		setTest(!isTrain());
	}

	public int getBugsNo() {
		return bugsNo;
	}

	public void setBugsNo(int bugsNo) {
		this.bugsNo = bugsNo;
	}

	public BugRepo getBugs() {
		return bugs;
	}

	public void setBugs(BugRepo bugs) {
		this.bugs = bugs;
	}

	public Lifetime getLifetime() {
		return lifetime;
	}

	public void setLifetime(Lifetime lifetime) {
		this.lifetime = lifetime;
	}

	public boolean isTest() {
		return test;
	}

	public void setTest(boolean value) {
		this.test = value;
	}

	public boolean isTrain() {
		return train;
	}

	public void setTrain(boolean train) {
		this.train = train;
	}

}

/*
 * Scores lifetime guesses by comparing each guess with the category that the bug's actual lifetime
 * falls into under the given thresholds.
 */
package test;

public class Result {
	Double[] results;
	Lifetime lifetime;
	String[] guesses;

	public Result(Double[] inputResults, Lifetime inputLifetime, int number) {
		lifetime = inputLifetime;
		guesses = new String[number];
		results = inputResults;

	}

	public double getResult() {
		double correctCounter = 0;
		for (int i = 0; i < results.length; i++) {
			if (checkResult(i))
				correctCounter++;
		}
		// Truncates to two decimals: 2 correct out of 3 gives 200 / 3 = 66, returned as 0.66. An
		// empty results array throws ArithmeticException from the integer division.
		int intRes = (int) (correctCounter * 100) / results.length;
		return (double) intRes / 100;
	}

	boolean checkResult(int index) {
		if (guesses[index].equals(getCategory(results[index], lifetime)))
			return true;
		else
			return false;
	}

	String getCategory(double guess, Lifetime lf) {
		// Boundary values count as Medium: with thresholds 10 and 97, lifetimes of 10 and 97 are
		// Medium and 97.5 is Long.
		if (guess < lf.getThresh1())
			return "Short";
		if (guess > lf.getThresh2())
			return "Long";
		return "Medium";
	}
}

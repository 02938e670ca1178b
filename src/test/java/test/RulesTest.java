/*
 * Checks Hello's printed line, the day bounds at which each Lifetime class changes category, and
 * how Result scores guesses.
 */
package test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RulesTest {

	@Test
	void helloPrintsItsLine() {
		assertEquals("Helllo\n", ParserTest.output(() -> Hello.main(new String[0])));
	}

	@Test
	void thresholdsAreMediumAtBothEnds() {
		Result result = new Result(new Double[0], null, 0);
		String[] expected = { "Short", "Medium", "Medium", "Long" };
		Lifetime[] lifetimes = { new EclipseLifetime(), new FreeBSDLifetime(), new AndroidLifetime() };
		// Each row straddles one class's two bounds, for instance 10 and 97 days for
		// EclipseLifetime.
		double[][] days = { { 9.99, 10, 97, 97.01 }, { 3.99, 4, 60, 60.01 }, { 2.99, 3, 60, 60.01 } };
		for (int i = 0; i < lifetimes.length; i++)
			for (int j = 0; j < expected.length; j++)
				assertEquals(expected[j], result.getCategory(days[i][j], lifetimes[i]));
	}

	@Test
	void accuracyIsCutToTwoDecimals() {
		Result result = new Result(new Double[] { 1.0, 50.0, 200.0 }, new EclipseLifetime(), 3);
		result.guesses = new String[] { "Short", "Medium", "Short" };
		// 1.0 is Short and 50.0 Medium but 200.0 is Long, so two of three guesses hold: 0.666 cut
		// to 0.66.
		assertEquals(0.66, result.getResult());
	}
}

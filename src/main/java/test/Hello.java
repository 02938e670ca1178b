/*
 * Prints a fixed greeting to standard output and exits.
 */
package test;

public class Hello {

	public static void main(String[] args) {
		System.out.println("Helllo");

	}

}

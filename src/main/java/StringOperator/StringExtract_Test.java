/*
 * Exercises java.util.regex capture groups and search-and-replace on fixed sample text. test finds
 * each http or https URL whose host of digits, lowercase letters and dots ends in ".org/", prints
 * its groups and rebuilds the string with ".com/" instead. test2 matches a whole defineState
 * declaration case-insensitively and prints its groups; main runs only test.
 */
package StringOperator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import testUtil.Test;

public class StringExtract_Test extends Test {
	public void test() {
		Pattern pattern = Pattern
				.compile("(http[s]?)://([\\d\\p{Lower}\\.]+)\\.org/");

		String s = "http://sample.example/index.html junk1 https://www.some.place.org/ junk2";
		StringBuffer sb = new StringBuffer(s.length());
		Matcher m = pattern
				.matcher("http://sample.example/index.html junk1 https://www.some.place.org/ junk2");
		while (m.find()) {
			// dump all the capture groups
			int gc = m.groupCount();
			// group zero is entire match
			// group one is in parens, group 2 is in second parens
			System.out.println();
			for (int i = 0; i <= gc; i++) {
				System.out.println(i + " : " + m.group(i));
			}
			String replacement = m.group(1) + "://" + m.group(2) + ".com/";
			m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
		}
		// Copies the text after the last match, " junk2", into sb; without it the result would end
		// at the last replacement.
		m.appendTail(sb);
		System.out.println();
		System.out
				.println("original: http://sample.example/index.html junk1 https://www.some.place.org/ junk2");
		System.out.println("modified: " + sb.toString());
	}

	public void test2() {
		String stringToSearch = "defineNode(C1, DescriptionC0); " +
				"{    defineState (continuous , 1, 2, 3, 4, 5, 6, 7 ,8, 9);    p( C1 ) = NormalDist( 10,1 ); } ";

		// On the sample, matches() succeeds with group 1 "continuous" and group 2 " , 1, 2, 3, 4,
		// 5, 6, 7 ,8, 9"; the leading and trailing ".*" let the pattern cover the whole string.
		String REGEX = ".*defineState.*\\((.*Continuous|.*Discrete)([a-zA-Z0-9, ]*)\\)\\;.*";

		Pattern pDefineState = Pattern.compile(REGEX, Pattern.CASE_INSENSITIVE);

		Matcher m1 = pDefineState.matcher(stringToSearch);

		if (m1.matches()) {
			int groupCount = m1.groupCount();

			for (int i = 0; i <= groupCount; i++) {
				String group = m1.group(i);
				System.out.format("%s \n", group);
			}
		}
	}

	public static void main(String[] args) {

		StringExtract_Test t = new StringExtract_Test();
		t.test();
	}
}

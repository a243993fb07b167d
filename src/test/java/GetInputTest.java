/*
 * Checks GetInput.check_value through pass and fail, which assert that it returns 1 or 0 for a
 * kind, operator, value and pattern. Kind NUM compares numbers, as doubles once either side has a
 * point. Kind STR matches wildcard patterns, * runs or a LENGTH rule.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GetInputTest
{
   /**
    * Kind codes given as check_value's first argument; only these two are exercised.
    */
   static final int NUM = 1, STR = 2;

   static void pass(int pKind, String pOperator, String pValue, String pPattern)
   {
      // The message names operator, pattern and value, so a failing check among several on one
      // line can be told apart.
      assertEquals(1, GetInput.check_value(pKind, pOperator, pValue, pPattern), pOperator + " " + pPattern + ": " + pValue);
   }

   static void fail(int pKind, String pOperator, String pValue, String pPattern)
   {
      assertEquals(0, GetInput.check_value(pKind, pOperator, pValue, pPattern), pOperator + " " + pPattern + ": " + pValue);
   }

   @Test
   void integersCompareByTheOperator()
   {
      pass(NUM, "EQ", "5", "5");    fail(NUM, "EQ", "6", "5");
      pass(NUM, "NEQ", "6", "5");   fail(NUM, "NEQ", "5", "5");
      pass(NUM, "LT", "-3", "10");  fail(NUM, "LT", "10", "10");
      pass(NUM, "LTE", "10", "10"); fail(NUM, "LTE", "11", "10");
      pass(NUM, "GT", "11", "10");  fail(NUM, "GT", "10", "10");
      pass(NUM, "GTE", "10", "10"); fail(NUM, "GTE", "9", "10");
   }

   @Test
   void aPointOnEitherSideComparesAsDoubles()
   {
      pass(NUM, "GT", "3", "2.5");  fail(NUM, "LT", "3", "2.5");
      pass(NUM, "EQ", "2.50", "2.5");
      // 1.0 NEQ 1 fails: with a point on one side both sides compare as doubles, so 1.0 equals 1.
      pass(NUM, "LTE", "-0.5", "0"); fail(NUM, "NEQ", "1.0", "1");
   }

   @Test
   void aNonNumberFailsANumberFormat()
   {
      fail(NUM, "LT", "abc", "10");
      // Exponent notation does not count as a number, so 1e3 fails even though it equals 1000.
      fail(NUM, "EQ", "1e3", "1000");
      fail(NUM, "LT", "", "10");
      fail(NUM, "GT", "1-2", "0");
   }

   @Test
   void emptyOperatorOrPatternPassesAnything()
   {
      // An empty operator passes even a non-number, and an empty pattern passes any string.
      pass(NUM, "", "abc", "10");
      pass(STR, "EQ", "anything", "");
   }

   @Test
   void wildcardsMatchOneCharacterEach()
   {
      pass(STR, "EQ", "ab4cd", "??4??");  fail(STR, "EQ", "ab5cd", "??4??");
      pass(STR, "EQ", "AB-1234", "$$-####");
      // $ needs a letter and # a digit: A1 fails on the 1, 12x4 fails on the x, and 123 fails for
      // being one character short.
      fail(STR, "EQ", "A1-1234", "$$-####");
      fail(STR, "EQ", "AB-12x4", "$$-####");
      fail(STR, "EQ", "AB-123", "$$-####");
   }

   @Test
   void starMatchesAnyRunAndKeepsTheOrder()
   {
      // The pieces around * must appear in order: ab then cd is found in xabYcdz, but cd then ab
      // is not.
      pass(STR, "EQ", "xabYcdz", "ab*cd");  fail(STR, "EQ", "xabYcdz", "cd*ab");
      pass(STR, "EQ", "abcd", "ab*cd");
      pass(STR, "EQ", "", "*");
   }

   @Test
   void lengthComparesTheNumberOfCharacters()
   {
      // LENGTH n compares the character count by the operator: ABCDE has 5, so EQ 5 passes, and AB
      // has 2, so LT 3 passes and GTE 3 fails.
      pass(STR, "EQ", "ABCDE", "LENGTH 5");  fail(STR, "EQ", "ABCD", "LENGTH 5");
      pass(STR, "NEQ", "ABCD", "LENGTH 5");
      pass(STR, "LT", "AB", "LENGTH 3");     fail(STR, "GTE", "AB", "LENGTH 3");
   }

   @Test
   void notEqualInvertsAPatternAndOtherOperatorsPass()
   {
      fail(STR, "NEQ", "ab4cd", "??4??");    pass(STR, "NEQ", "ab5cd", "??4??");
      pass(STR, "GT", "ab5cd", "??4??");
   }
}

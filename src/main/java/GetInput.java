/*
 * Pops up a one-field prompt that collects a string, a number or a yes/no answer and sends it as
 * one line over a socket to the applet's code-base host, in double quotes after a prefix the
 * caller supplies. The caller builds the window with the constructor and sets the prefix, the
 * format and the highlighted component. It then calls one of getSTR, getNUM or getBOOL to add the
 * controls before showing the window. On Ok, action picks its path from which text fields are
 * null: a yes/no answer is sent at once, while typed text must first pass check_value against the
 * operator and pattern held in the format string.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;
import java.util.StringTokenizer;

public class GetInput extends Frame
{
    /**
     * Applet whose PortString parameter and code-base host decide where the answer is sent.
     */
    Applet                ivParent;
    String                OutputString     = new String();
    /**
     * Format spec written as an operator then a pattern, e.g. "EQ ??4??"; left empty, it adds no
     * format label and check_value accepts any input.
     */
    String                LabelString      = new String();
    Component             ParentButton;
    /**
     * Which of these is null tells action the input kind: both null means a yes/no answer, and a
     * null input_str with a set input_num means a number.
     */
    TextField             input_str, input_num;
    CheckboxGroup         cbg;
    Checkbox              yes, no;

  // kind 1: number
  // kind 2: string
  static int check_value(int kind, String operator, String value, String pattern)
  {
    // Returns 1 when the value passes and 0 when it fails. An empty operator or an empty pattern
    // returns 1 before any check is made.
    int check_pass=0, i=0, j=0, k=0;
    char[] value_chars, pattern_chars;
    String token;

    if ( operator.equals("") )
    return 1;
    if ( pattern.equals("") )
    return 1;

    // For numbers, every character must be a digit, '-' or '.'. An empty value, or one such as
    // "1-2", passes this scan but fails the parse below, and so fails the check.
    check_pass = 1;
    // A value such as "12a" fails the character scan and is rejected before any parsing is tried.
    if ( kind == 1 )  { // Operation for numbers.
      value_chars = value.toCharArray();
      for (i = 0; i < value.length(); i++ ) {
        if ( ( value_chars[i] >= '0' ) && ( value_chars[i] <= '9' ) );
        else if ( value_chars[i] != '-' && value_chars[i] != '.' ) {
          check_pass = 0; break;
        }
      }
      if ( check_pass == 1 ) try {  // All characters are numeric characters.
        // Integers are compared only when neither side has a '.'. Value 3 with pattern 2.5 under
        // GT compares 3.0 > 2.5 as doubles and passes. An integer too large for parseInt throws
        // NumberFormatException and fails.
        if ( (value.indexOf('.') == -1) &&
             (pattern.indexOf('.') == -1) ) { // int type
          int actual1 = Integer.parseInt(value);
          int pattern1 = Integer.parseInt(pattern);
          // An operator missing from this chain matches no branch, so check_pass stays 1 and the
          // number passes.
          if ( operator.equals("EQ") ) {
            if ( actual1 != pattern1 ) {
              check_pass = 0;
            }
          }
          else if ( operator.equals("NEQ") ) {
            if ( actual1 == pattern1 ) {
              check_pass = 0;            }
          }
          else if ( operator.equals("LT") ) {
            if ( ! (actual1 < pattern1) ) {
              check_pass = 0;
            }
          }
          else if ( operator.equals("LTE") ) {
            if ( ! (actual1 <= pattern1) ) {
              check_pass = 0;
            }
          }
          else if ( operator.equals("GT") ) {
            if ( ! (actual1 > pattern1) ) {
              check_pass = 0;
            }
          }
          else if ( operator.equals("GTE") ) {
            if ( ! (actual1 >= pattern1) ) {
              check_pass = 0;
            }
          }
        }
        else { // double type
          double actual1 = Double.valueOf(value).doubleValue();
          double pattern1  = Double.valueOf(pattern).doubleValue();
          if ( operator.equals("EQ") ) {
            if ( actual1 != pattern1 ) {
              check_pass = 0;
            }
          }
          else if ( operator.equals("NEQ") ) {
            if ( actual1 == pattern1 ) {
              check_pass = 0;
            }
          }
          else if ( operator.equals("LT") ) {
            if ( ! (actual1 < pattern1) ) {
              check_pass = 0;
            }
          }
          else if ( operator.equals("LTE") ) {
            if ( ! (actual1 <= pattern1) ) {
              check_pass = 0;
            }
          }
          else if ( operator.equals("GT") ) {
            if ( ! (actual1 > pattern1) ) {
              check_pass = 0;
            }
          }
          else if ( operator.equals("GTE") ) {
            if ( ! (actual1 >= pattern1) ) {
              check_pass = 0;
            }
          }
        }
      } catch (NumberFormatException lvE) { check_pass = 0; } // if (check)
    } // if ( kind == 1 )
    else { // Operation for string
      check_pass = 1;
      value_chars = value.toCharArray();
      pattern_chars = pattern.toCharArray();
      // Tokens are matched in order but not anchored. Pattern ab*cd accepts xxabyycdzz: "ab" is
      // found at 2, so n becomes 4, and "cd" is then found 2 further on. A pattern made only of
      // '*' yields no tokens and accepts any value.
      if ( pattern.indexOf('*') != -1 ) {
// '*' indicates both zero number of characters or any number of
// characters. The characters before '*' must appear before any
// other characters following them which assumes zero number
// of characters.
        int m;
        int n;
        String q;
        n = 0; // index point for actual string
        m = 0; // match position of the token in q

        StringTokenizer st = new StringTokenizer(pattern, "*");

        while ( st.hasMoreElements() ) { // In case of several '*' presences
          token = new String((String)st.nextElement());
// Each token is searched only in the part of the value that
// follows the previous match.
          q = String.valueOf(value_chars,
                             n, value.length() - n);
          m = q.indexOf(token);
          if ( m == -1 ) {
            check_pass = 0;
            break;
          }
          else {
            n = n + m + token.length(); // increase the index pointer
          }
        } // while loop
      }
      else {
        int val_len = value.length();
        int pat_len = pattern.length();

        // The length form expects "LENGTH", one separator character and then the number, as in
        // "LENGTH 8"; substring(7) drops both. It returns directly, so the EQ/NEQ step at the end
        // doesn't apply, and a value of length 5 under "LT LENGTH 8" passes.
        if ( pattern.startsWith("LENGTH") ) {
          token = new String(pattern.substring(7, pat_len));
          int pat_len1 = Integer.parseInt(token);
          if ( operator.equals("EQ") ) {
            if ( val_len != pat_len1 ) {
              check_pass = 0;
            }
          }
          else if ( operator.equals("NEQ") ) {
            if ( val_len == pat_len1 ) {
              check_pass = 0;
            }
          }
          else if ( operator.equals("LT") ) {
            if ( ! (val_len < pat_len1) ) {
              check_pass = 0;
            }
          }
          else if ( operator.equals("LTE") ) {
            if ( ! (val_len <= pat_len1) ) {
              check_pass = 0;
            }
          }
          else if ( operator.equals("GT") ) {
            if ( ! (val_len > pat_len1) ) {
              check_pass = 0;
            }
          }
          else if ( operator.equals("GTE") ) {
            if ( ! (val_len >= pat_len1) ) {
              check_pass = 0;
            }
          }
          return check_pass;
        }
// Special character usage includes below:
//     ? any character    # numeric character   $ any alphabet character
// input ??4?? accept cases: ab4cd 12456
// input ??$?? accept cases: abc12 abc1a
        if ( val_len == pat_len ) {
          j = 0;
          k = 0;
          check_pass = 1;
          while ( k < val_len ) {
            if ( pattern_chars[j] == '?' ) {
              j++;
            }
            else if ( (value_chars[k] == pattern_chars[j])  ) {
              j++;
            }
            else if ( pattern_chars[j] == '#' ) {
              if ( (value_chars[k] >= '0' ) && (value_chars[k] <= '9' ) ) {
                j++;
              }
              else {
                check_pass = 0;
                break;
              }
            }
            else if ( pattern_chars[j] == '$' ) {
              // Only ASCII letters A-Z and a-z count as alphabetic here.
              if ( (value_chars[k] >= 'A') && (value_chars[k] <= 'Z' ) ) {
                j++;
              }
              else if  ( (value_chars[k] >= 'a') && (value_chars[k] <= 'z' ) ) {
                j++;
              }
              else {
                check_pass = 0;
                break;
              }
            }
            else {
              check_pass = 0;
              break;
            }
            k++;
          }
        }
        else {
          check_pass = 0;
        }
      }
      // For wildcard and character patterns, EQ requires a match and NEQ requires a mismatch. Any
      // other operator returns 1 whatever the outcome: "LT ??4??" accepts abcde even though 'c' is
      // not '4'.
      if ( operator.equals("EQ") ) {
        if ( check_pass == 0 )
          return 0;
        else
          return 1;
      }
      else if ( operator.equals("NEQ") ) {
        if ( check_pass == 0 )
          return 1;
        else
          return 0;
      }
      else
        return 1;
    }
    // Only the number path gets here, since the string path returns above.
    return (check_pass);
  }
    /**
     * Adds a title label, a format label when LabelString is set, a 32-column field, and Ok and
     * Cancel. setLabelString must come first for the format label to appear. Filling input_str
     * sends action down the string checks.
     */
    public void getSTR(String title)
    {
      setFont(new Font("Courier", Font.PLAIN, 12));
      this.add(new Label(title));
      if ( ! LabelString.equals("") )
        this.add(new Label("(Format: " + LabelString + ")"));
      input_str = new TextField ("", 32);
      this.add(input_str);
      this.add(new Button("Ok"));
      this.add(new Button("Cancel"));
    }

    /**
     * Same layout as getSTR, but it fills input_num. input_str stays null unless set elsewhere,
     * and that routes action to the number checks.
     */
    public void getNUM(String title)
    {
      setFont(new Font("Courier", Font.PLAIN, 12));
      this.add(new Label(title));
      if ( ! LabelString.equals("") )
        this.add(new Label("(Format: " + LabelString + ")"));
      input_num = new TextField ("", 32);
      this.add(input_num);
      this.add(new Button("Ok"));
      this.add(new Button("Cancel"));
    }

    /**
     * Nulling both text fields is what makes action send YES or NO. Yes starts selected, so Ok
     * without a click sends YES.
     */
    public void getBOOL(String title)
    {
      setFont(new Font("Courier", Font.PLAIN, 12));
      this.add(new Label(title));
      input_str = null;
      input_num = null;
      cbg = new CheckboxGroup();
      yes = new Checkbox(" Yes  ", cbg, true);
      no = new Checkbox(" No   ", cbg, false);
      this.add(yes);
      this.add(no);
      this.add(new Button("Ok"));
      this.add(new Button("Cancel"));
    }

    public void setButton (Component pPButton)
    {
        ParentButton = pPButton;
    }

    public void setOutputString (String pOutputString)
    {
        OutputString = pOutputString;
    }

    public void setLabelString (String pPatternString)
    {
        LabelString = pPatternString;
    }

    /**
     * Sets only the layout, font, title and size; no input controls exist until one of the get
     * methods runs.
     */
    public GetInput (Applet pApplet)
    {
        setLayout(new FlowLayout(FlowLayout.CENTER));
        setFont(new Font("Courier", Font.BOLD, 12));
        setTitle("Get Input");

        LabelString = "";
        ivParent  =pApplet;
        resize(500,135);
    }

    public boolean action(Event pEvent, Object pArg)
    {
        PrintStream         lvOut;
        Socket              lvSocket;
        String              lvOutputString = new String();
        String              lvText = new String();
        int                 lvPort = 3001;

        // Any other action, such as Enter pressed in a text field, falls through and leaves the
        // window open without sending.
        if(pEvent.target instanceof Button )
        {
            if (((String)pArg).equals("Ok"))
            {
               try
               {
                  // The port is 3001 unless the applet's PortString parameter gives another; the
                  // host is the applet's code-base host.
                  String temp = ivParent.getParameter("PortString");
                  if( temp != null)
                  	lvPort = Integer.parseInt(temp);
                  lvSocket = new Socket(ivParent.getCodeBase().getHost(), lvPort);
                  lvOut = new PrintStream(lvSocket.getOutputStream());

                  // Sends the prefix, a space, then YES or NO in double quotes, and closes the
                  // window without running the format check.
                  if (input_num==null && input_str==null){
                     if (yes.getState()){
                        lvOut.println(OutputString + " \"YES\"");
                      }
                      else {
                        lvOut.println(OutputString + " \"NO\"");
                      }
                      lvOut.flush();
                      ParentButton.setBackground(Color.white);
                      lvSocket.close();
                      dispose();
                      return true;
                  }
                  // The label string holds the operator followed by the pattern
                  StringTokenizer lvSpec = new StringTokenizer(LabelString);
                  String lvOperator;
                  String lvPattern;
                  if( lvSpec.hasMoreElements() )
                        lvOperator = new String((String)lvSpec.nextElement());
                  else
                       lvOperator = new String("");
                  // nextToken("\0") switches the delimiter to NUL, so the rest of the spec comes
                  // back as one token, spaces included. "LT LENGTH 8" gives operator LT and
                  // pattern "LENGTH 8".
                  if( lvSpec.hasMoreElements() )
                        lvPattern = new String(lvSpec.nextToken("\0")).trim();
                  else
                       lvPattern = new String("");
                  int check = 1;
                  // A null input_str means getNUM built the form, so the text is checked as a
                  // number (kind 1); otherwise it is checked as a string (kind 2).
                  if (input_str == null) {
                    lvText = input_num.getText();
                    check = check_value(1, lvOperator, lvText, lvPattern);
                  } else {
                    lvText = input_str.getText();
                    check = check_value(2, lvOperator, lvText, lvPattern);
                  }
                  // On failure the field is cleared and a warning shown. The socket opened above
                  // is closed with nothing written, and the window stays open for another try.
                  if (check==0){
                    if (input_num != null)
                      input_num.setText("");
                    if (input_str != null)
                      input_str.setText("");
                    new ShowWarn("Please follow Format!").show();
                    lvOut.flush();
                    lvSocket.close();
                    return true;
                  }
                  // Prefix P with the text abc sends the line P "abc".
                  lvOutputString = new String( OutputString + " \"" + lvText + "\"");
                  lvOut.println(lvOutputString);
                  lvOut.flush();
                  // The invoking component's background goes back to white only after the line has
                  // been written.
                  ParentButton.setBackground(Color.white);

                  lvSocket.close();
               }
               catch (IOException lvE)
               {
                  // Not sent: the window stays open for another try or Cancel.
                  new ShowWarn("Not sent!").show();
                  return true;
               }
            }
            // Reached on Cancel and after a successful Ok.
            dispose();
        }

        return true;
    }
}

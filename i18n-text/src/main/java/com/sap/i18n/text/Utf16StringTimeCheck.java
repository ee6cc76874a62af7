/*
 * Times pairs of loops that run the same string task once with plain JDK calls and once with a
 * Utf16String helper, printing total milliseconds and nanoseconds per operation for each. The
 * constructor first times an empty loop and an add-only loop and records their elapsed time in the
 * two overhead fields. main then runs each JDK and Utf16String pair back to back on fixed inputs.
 * Every timing method passes its start and end stamps to timecheckPrintResult, so all output lines
 * share one format.
 */
package com.sap.i18n.text;

/**
 * Micro-benchmarks comparing plain JDK string operations with the
 * corresponding Utf16String helpers.
 */
class Utf16StringTimeCheck {
  
  /**
   * Iteration count for the two baseline loops; 100,000,000 fits in an int, so the int loop
   * counters stay in range.
   */
  static final int OVERHEAD_NUM_OF_OP = 100*1000*1000;
  
  // measured loop overhead in ms, filled by the constructor
  long m_overheadTimeEmptyLoop = 0;
  
  long m_overheadTimeAddLoop = 0;
  
  /**
   * Both baseline loops run here, so creating an instance prints two lines and spends 200,000,000
   * iterations before any benchmark starts.
   */
  public Utf16StringTimeCheck() {
    timecheckOverheadEmptyLoop();
    timecheckOverheadAddLoop();
  }
  
  public static void main(String[] args) {
    Utf16StringTimeCheck tc = new Utf16StringTimeCheck();
    
    // Each JDK variant runs directly before its Utf16String counterpart, so matching results
    // appear as adjacent output lines.
    tc.timecheckRemovePrefixJDK();
    tc.timecheckRemovePrefixUtf16();
    tc.timecheckSubstringBeforeJDK();
    tc.timecheckSubstringBeforeUtf16();
    tc.timecheckLimitLengthJDK();
    tc.timecheckLimitLengthUtf16();
    tc.timecheckSubstringFixedFormatJDK();
    tc.timecheckSubstringFixedFormatUtf16();
    tc.timecheckToUpperFirstCharJDK();
    tc.timecheckToUpperFirstCharUtf16();
    tc.timecheckCharAtJDK();
    tc.timecheckCharAtUtf16();
    
    System.out.println("finished");
  }
  
  
  public void timecheckOverheadEmptyLoop() {
    long startLoop;
    long endLoop;
    
    // currentTimeMillis only resolves whole milliseconds, so a loop finishing within one tick
    // reports 0; the loop counts in the millions keep elapsed times measurable.
    startLoop = System.currentTimeMillis();
    for (int i=0 ; i < OVERHEAD_NUM_OF_OP ; i++ ) {
    }
    endLoop = System.currentTimeMillis();
    timecheckPrintResult("Empty", startLoop, endLoop, OVERHEAD_NUM_OF_OP);
    
    // Stores the raw elapsed ms of the whole loop, not a per-operation value.
    m_overheadTimeEmptyLoop = endLoop-startLoop;
  }

  public void timecheckOverheadAddLoop() {
    long startLoop;
    long endLoop;
    
    long cnt = 0;
    
    startLoop = System.currentTimeMillis();
    for (int i=0 ; i < OVERHEAD_NUM_OF_OP ; i++ ) {
      // Adds a constant each pass, so this baseline times a body with one long addition, against
      // the empty body of the previous loop.
      cnt += 5;
    }
    endLoop = System.currentTimeMillis();
    timecheckPrintResult("Add", startLoop, endLoop, OVERHEAD_NUM_OF_OP);
        
    m_overheadTimeAddLoop = endLoop-startLoop;
  }

  
  public void timecheckRemovePrefixJDK() {
    final int NUM_OF_OP = 10*1000*1000; 
    String str = "Hello World";
    long cnt = 0;
    
    long startLoop = System.currentTimeMillis();
    for (int i=0 ; i < NUM_OF_OP ; i++ ) {
      // With "Hello World" the prefix always matches, so substring(5) yields " World" on every
      // pass and the false branch is never taken.
      boolean hasPrefix = str.startsWith("Hello");
      if (hasPrefix) {
        String strSub = str.substring("Hello".length());
        cnt+=10;
      }
    }
    long endLoop = System.currentTimeMillis();
    timecheckPrintResult("JDKString.removePrefix", startLoop, endLoop, NUM_OF_OP);
  }
  
  public void timecheckRemovePrefixUtf16() {
    final int NUM_OF_OP = 10*1000*1000; 
    String str = "Hello World";
    long cnt = 0;
    
    long startLoop = System.currentTimeMillis();
    for (int i=0 ; i < NUM_OF_OP ; i++ ) {
      // The null check plays the role of the JDK loop's if branch, counting only when the helper
      // returns a string.
      String strSub = Utf16String.removePrefix(str, "Hello");
      if (strSub != null) {
        cnt+=10;
      }
    }
    long endLoop = System.currentTimeMillis();
    timecheckPrintResult("Utf16String.removePrefix", startLoop, endLoop, NUM_OF_OP);
  }

  public void timecheckSubstringBeforeJDK() {
    final int NUM_OF_OP = 10*1000*1000; 
    String str = "Hello World";
    long cnt = 0;
    
    long startLoop = System.currentTimeMillis();
    for (int i=0 ; i < NUM_OF_OP ; i++ ) {
      // indexOf finds the space at index 5, so substring(0, 5) gives "Hello"; a result of -1 would
      // mean no space and skip the cut.
      int delimIndex = str.indexOf(' ');
      if(delimIndex != -1) {
        String strsub = str.substring(0, delimIndex);
        cnt+=10;
      }
    }
    long endLoop = System.currentTimeMillis();
    timecheckPrintResult("JDKString.SubstringBefore", startLoop, endLoop, NUM_OF_OP);
  }
  
  public void timecheckSubstringBeforeUtf16() {
    final int NUM_OF_OP = 10*1000*1000; 
    String str = "Hello World";
    long cnt = 0;
    
    long startLoop = System.currentTimeMillis();
    for (int i=0 ; i < NUM_OF_OP ; i++ ) {
      String strSub = Utf16String.substringBefore(str,' ');
      if (strSub != null) {
        cnt+=10;
      }
    }
    long endLoop = System.currentTimeMillis();
    timecheckPrintResult("Utf16String.SubstringBefore", startLoop, endLoop, NUM_OF_OP);
  }

  public void timecheckLimitLengthJDK() {
    final int NUM_OF_OP = 10*1000*1000; 
    String str = "Hello World";
    long cnt = 0;
    
    long startLoop = System.currentTimeMillis();
    for (int i=0 ; i < NUM_OF_OP ; i++ ) {
      String strlimit; 
      // Length 11 exceeds the limit of 5, so every pass takes the substring branch and produces
      // "Hello".
      if (str.length() > 5) {
        strlimit = str.substring(0, 5);
        cnt+=10;
      } 
      else {
        strlimit = str;
      }
    }
    long endLoop = System.currentTimeMillis();
    timecheckPrintResult("JDKString.LimitLength", startLoop, endLoop, NUM_OF_OP);
  }
  
  public void timecheckLimitLengthUtf16() {
    final int NUM_OF_OP = 10*1000*1000; 
    String str = "Hello World";
    long cnt = 0;
    
    long startLoop = System.currentTimeMillis();
    for (int i=0 ; i < NUM_OF_OP ; i++ ) {
      // Uses the same limit of 5 as the JDK loop; the returned value is discarded.
      Utf16String.limitLength(str,5);
    }
    long endLoop = System.currentTimeMillis();
    timecheckPrintResult("Utf16String.LimitLength", startLoop, endLoop, NUM_OF_OP);
  }

  
  public void timecheckSubstringFixedFormatJDK() {
    final int NUM_OF_OP = 10*1000*1000; 
    String str = "Hello World";
    long cnt = 0;
    
    long startLoop = System.currentTimeMillis();
    for (int i=0 ; i < NUM_OF_OP ; i++ ) {
      // substring(3,5) on "Hello World" is "lo", so cnt grows by 2 per pass.
      String strsub = str.substring(3,5);
      cnt+=strsub.length();
    }
    long endLoop = System.currentTimeMillis();
    timecheckPrintResult("JDKString.SubstringFixedFormat", startLoop, endLoop, NUM_OF_OP);
  }

  public void timecheckSubstringFixedFormatUtf16() {
    final int NUM_OF_OP = 10*1000*1000; 
    String str = "Hello World";
    long cnt = 0;
    
    long startLoop = System.currentTimeMillis();
    for (int i=0 ; i < NUM_OF_OP ; i++ ) {
      String strsub = Utf16String.substringFixedFormat(str,3, 5);
      cnt+=strsub.length();
    }
    long endLoop = System.currentTimeMillis();
    timecheckPrintResult("Utf16String.SubstringFixedFormat", startLoop, endLoop, NUM_OF_OP);
  }

  public void timecheckToUpperFirstCharJDK() {
    // One tenth of the count used by most benchmarks, since each pass builds a buffer and several
    // strings; per-op figures stay comparable because timecheckPrintResult divides by this count.
    final int NUM_OF_OP = 1000*1000; 
    String str = "hello World";
    long cnt = 0;
    
    long startLoop = System.currentTimeMillis();
    for (int i=0 ; i < NUM_OF_OP ; i++ ) {
      // Upper-cases charAt(0) and appends the rest from index 1, turning "hello World" into "Hello
      // World"; an empty string would throw at charAt(0).
      String upper = new StringBuffer().append(Character.toUpperCase(str.charAt(0))).append(str.substring(1)).toString();
    }
    long endLoop = System.currentTimeMillis();
    timecheckPrintResult("JDKString.toUpperFirstChar", startLoop, endLoop, NUM_OF_OP);
  }

  public void timecheckToUpperFirstCharUtf16() {
    final int NUM_OF_OP = 1000*1000; 
    String str = "hello World";
    long cnt = 0;
    
    long startLoop = System.currentTimeMillis();
    for (int i=0 ; i < NUM_OF_OP ; i++ ) {
      Utf16String.toUpperFirstChar(str);
    }
    long endLoop = System.currentTimeMillis();
    timecheckPrintResult("Utf16String.toUpperFirstChar", startLoop, endLoop, NUM_OF_OP);
  }

  public void timecheckCharAtJDK() {
    // A single charAt takes little time, so this larger count keeps the elapsed milliseconds well
    // above the timer's resolution.
    final int NUM_OF_OP = 100*1000*1000; 
    String str = "Hello World";
    long cnt = 0;
    
    long startLoop = System.currentTimeMillis();
    for (int i=0 ; i < NUM_OF_OP ; i++ ) {
      char a = str.charAt(1);
      cnt += a;
    }
    long endLoop = System.currentTimeMillis();
    timecheckPrintResult("JDKString.charAt", startLoop, endLoop, NUM_OF_OP);
  }
  
  public void timecheckCharAtUtf16() {
    final int NUM_OF_OP = 100*1000*1000; 
    String str = "Hello World";
    long cnt = 0;
    
    long startLoop = System.currentTimeMillis();
    for (int i=0 ; i < NUM_OF_OP ; i++ ) {
      // The helper returns an int where the JDK loop reads a char; both are summed into the same
      // long counter.
      int a = Utf16String.charAt(str, 1);
      cnt += a;
    }
    long endLoop = System.currentTimeMillis();
    timecheckPrintResult("Utf16String.charAt", startLoop, endLoop, NUM_OF_OP);
  }
  
  /**
   * Example: 250 ms over 10,000,000 operations gives 250 * 1,000,000 / 10,000,000 = 25 ns. Integer
   * division truncates, so 9 ms over 100,000,000 operations prints 0. Multiplying before dividing
   * keeps precision that dividing first would lose, and the product fits in a long for any
   * realistic run.
   */
  private void timecheckPrintResult(String name, long startLoop, long endLoop, long numOp) {
    long timeLoop = endLoop - startLoop;
    // elapsed ms converted to ns per operation
    long timeperopLoop = (endLoop-startLoop)*1000*1000 / numOp;

    System.out.println("Time "+name+" Loop: "+timeLoop+" per op (ns): "+timeperopLoop);
  }
  

}

/*
 * Holds one comparison between a record's field value and a fixed value, and decides it.
 * setCompValue converts the right-hand value from text to the field's type once. setFieldValue
 * supplies the record's value each time, and evaluate then picks a private test by operator and
 * field type. Each test casts both sides to the same Java type. The static startsWithValidOperator
 * is the helper Query uses to find operators and connectives in query text.
 */
package com.welmeren.framework.md.ablscript.engine.temptable;

import java.util.Date;
import java.util.Locale;

public class CompExpression {
        /**
         * These are the operator spellings used in query text. evaluate lowercases the stored
         * operator before matching, so the word operators are recognised in any case.
         */
        public static final String EQUAL = "=";
        public static final String NOT_EQUAL = "!=";
        public static final String GREATER = ">";
        public static final String GREATER_EQUAL = ">=";
        public static final String LESSER = "<";
        public static final String LESSER_EQUAL = "<=";
        public static final String MATCHES = "matches";
        public static final String BEGINS = "begins";
        
        /**
         * These are the connectives returned by startsWithValidOperator. Query stores them between
         * CompExpression objects, and its evaluate folds them from left to right.
         */
        public static final String AND = "and";
        public static final String OR = "or";
        public static final String NOT = "not";
        
        /**
         * The trailing space makes a connective match only as a whole word, so text such as
         * "order" or "note" is not read as "or" or "not".
         */
        private static final String _AND = "and ";
        private static final String _OR = "or ";
        private static final String _NOT = "not ";
        
        /**
         * field gives the type that drives every conversion and test. fieldValue is the record's
         * value and is replaced on each evaluation. compValue is the right-hand side, already
         * converted when it is set through setCompValue.
         */
        private Field field;
        private Object fieldValue;
        private String operator;
        private Object compValue;
       
        /**
         * With this constructor, setField must be called before setCompValue, because the
         * conversion reads field.type.
         */
        public CompExpression(){}
        
        public CompExpression(Field field, String operator, Object compValue){
                this.field = field;
                this.operator = operator;
                // This runs after field is assigned, because the conversion reads field.type.
                setCompValue(compValue);
        }

        public Field getField() {
                return field;
        }

        public void setField(Field field) {
                this.field = field;
        }

        public Object getFieldValue() {
                return fieldValue;
        }

        public void setFieldValue(Object fieldValue) {
                this.fieldValue = fieldValue;
        }

        public String getOperator() {
                return operator;
        }

        /**
         * evaluate lowercases the operator in place, so getOperator afterwards returns the
         * lowercase form.
         */
        public void setOperator(String operator) {
                this.operator = operator;
        }

        public Object getCompValue() {
                return compValue;
        }

        /**
         * Only String input is converted, and other objects are stored unchanged. For an INTEGER
         * field "42" becomes Integer 42, and for DECIMAL "1.5" becomes Double 1.5. Text that does
         * not parse as a number makes Integer.valueOf or the Double constructor throw
         * NumberFormatException.
         */
        public final void setCompValue(Object compValue) {
           if (compValue instanceof String){
              String value = compValue.toString();
              if (field.type == Field.INTEGER){                
                 this.compValue = Integer.valueOf(value);
              } else if (field.type == Field.DECIMAL){
                 this.compValue = new Double(value);
              } else if (field.type == Field.LOGICAL){
                 // For LOGICAL, "true" or "yes" in any case gives true. Every other text,
                 // including "no" and misspellings, gives false.
                 value = value.toLowerCase(Locale.getDefault());
                 if ("true".equals(value) || "yes".equals(value)){                    
                    this.compValue = Boolean.TRUE;
                 } else {
                    this.compValue = Boolean.FALSE;
                 }
              } else if (field.type == Field.DATE){
                 this.compValue = com.welmeren.framework.md.ablscript.util.DateUtil.toDate(value);
              } else if (field.type == Field.DATETIME){
                 this.compValue = com.welmeren.framework.md.ablscript.util.DateUtil.toDatetime(value);
              } else {
                 // Any other type, such as CHARACTER, LONGCHAR or OBJECT, keeps the text
                 // unchanged.
                 this.compValue = compValue;
              }
           } else {                   
              this.compValue = compValue;
           }
        }

        /**
         * Returns false for an unrecognised operator, and for a type the chosen test does not
         * handle, such as LOGICAL with ">" or any OBJECT field.
         */
        public boolean evaluate(){
                boolean result = false;                
                // Lowercasing lets "MATCHES" or "Begins" match the constants; the symbol operators
                // are unaffected.
                operator = operator.toLowerCase(Locale.getDefault()); 
                // json-simple parses whole numbers as Long, so such a value of an integer or
                // decimal field is brought to the type that the evaluate methods cast to.
                if (fieldValue instanceof Long && field.type == Field.INTEGER) {
                        fieldValue = Integer.valueOf(((Long) fieldValue).intValue());
                } else if (fieldValue instanceof Long && field.type == Field.DECIMAL) {
                        fieldValue = Double.valueOf(((Long) fieldValue).doubleValue());
                }
                if (operator.equals(EQUAL)) {
                        result = evaluateEqual();
                } else if (operator.equals(NOT_EQUAL)) {
                        result = evaluateNotEqual();
                } else if (operator.equals(GREATER)) {
                        result = evaluateGreater();
                } else if (operator.equals(GREATER_EQUAL)) {
                        result = evaluateGreaterEqual();
                } else if (operator.equals(LESSER)) {
                        result = evaluateLesser();
                } else if (operator.equals(LESSER_EQUAL)) {
                        result = evaluateLesserEqual();
                } else if (operator.equals(BEGINS)) {
                        // BEGINS is a case-sensitive prefix test and applies to CHARACTER fields
                        // only, unlike the case-insensitive equality. So "Abc" begins "ab" is
                        // false.
                        if (field.type == Field.CHARACTER){
                            if (fieldValue.toString().startsWith(compValue.toString())){
                                result = true;
                            }
                        }
                } else if (operator.equals(MATCHES)) {
                        if (field.type == Field.CHARACTER){
                           // Turns the query pattern into a Java regex by putting '.' before each
                           // '*', so "ab*" becomes "ab.*". Other characters keep their regex
                           // meaning, and String.matches requires the whole value to match, so
                           // "ab" alone matches only "ab".
                           StringBuilder regexp = new StringBuilder(compValue.toString());
                           for (int i=0; i< regexp.length(); i++){
                               if (regexp.charAt(i) == '*'){
                                  // The post-increment moves i onto the shifted '*', and the
                                  // loop's own increment then steps past it, so the same '*' is
                                  // not expanded again. Trace for "a*": i=1 finds '*', the insert
                                  // gives "a.*", i becomes 2 and then 3, and the loop ends.
                                  regexp.insert(i++, '.');
                               }
                           }
                           // A null field value gives false instead of being matched.
                           if (fieldValue != null) {
                               result = fieldValue.toString().matches(regexp.toString());
                           }
                        }
                }
            
                return result;
        }
        
        /**
         * Each branch casts fieldValue and compValue to the Java type of the field type: Integer
         * for INTEGER, Double for DECIMAL, String for the CHARACTER field value and Boolean for
         * LOGICAL. A value of another class throws ClassCastException, and a null value throws
         * NullPointerException when it is unboxed or dereferenced.
         */
        private boolean evaluateEqual(){
            boolean result = false;
           
            if (field.type == Field.INTEGER){
               if (((Integer) fieldValue).intValue() == ((Integer) compValue).intValue()){
                 result = true;
               }               
            } else if (field.type == Field.DECIMAL){
               // The doubles are compared exactly, with no tolerance.
               if (((Double) fieldValue).doubleValue()== ((Double) compValue).doubleValue()){
                  result = true;
               }               
            } else if (field.type == Field.CHARACTER){
               if (((String) fieldValue).equalsIgnoreCase(compValue.toString())){ //Case Insensitive
                  result = true;
               }                
            } else if (field.type == Field.LOGICAL){               
               if (((Boolean) fieldValue).booleanValue()== ((Boolean) compValue).booleanValue()){            
                  result = true;
               }                
            } else if (field.type == Field.DATE || field.type == Field.DATETIME){               
               // Field text is parsed as its type reads it, see toDate. Date.equals compares
               // exact milliseconds, so any time part must match too.
               Date dtField = null;
               Date dtValue = null;
               if (fieldValue instanceof String){
                  dtField = toDate(fieldValue.toString());
               } else {
                  dtField = (Date) fieldValue;
               }
               // compValue is normally already a Date from setCompValue. Text reaching this point
               // is parsed with DateUtil.toDate, even for a DATETIME field.
               if (compValue instanceof String){
                  dtValue = com.welmeren.framework.md.ablscript.util.DateUtil.toDate(compValue.toString());
               } else {
                  dtValue = (Date) compValue;
               } 
               if (dtField.equals(dtValue)){
                 result = true;
               }               
            }
            return result;
        }
        
        /**
         * Mirrors evaluateEqual with each test negated, including the case-insensitive text test
         * and the exact-millisecond date test.
         */
        private boolean evaluateNotEqual(){
            boolean result = false;
           
            if (field.type == Field.INTEGER){
                if (((Integer) fieldValue).intValue() != ((Integer) compValue).intValue()){
                   result = true;
                }               
            } else if (field.type == Field.DECIMAL){
               if (((Double) fieldValue).doubleValue() != ((Double) compValue).doubleValue()){
                  result = true;
               }               
            } else if (field.type == Field.CHARACTER){
               if (!((String) fieldValue).equalsIgnoreCase(compValue.toString())){ //Case Insensitive
                  result = true;
               }                
            } else if (field.type == Field.LOGICAL){               
               if (((Boolean) fieldValue).booleanValue() != ((Boolean) compValue).booleanValue()){            
                  result = true;
               }                
            } else if (field.type == Field.DATE || field.type == Field.DATETIME){               
               Date dtField = null;
               Date dtValue = null;
               if (fieldValue instanceof String){
                  dtField = toDate(fieldValue.toString());
               } else {
                  dtField = (Date) fieldValue;
               }
               if (compValue instanceof String){
                  dtValue = com.welmeren.framework.md.ablscript.util.DateUtil.toDate(compValue.toString());
               } else {
                  dtValue = (Date) compValue;
               } 
               if (!dtField.equals(dtValue)){
                 result = true;
               }               
            }
            return result;
        }

        /**
         * These are strict ordering tests; LOGICAL fields are not ordered and give false. The
         * Integer and Double casts unbox both sides, so a null value throws NullPointerException.
         */
        private boolean evaluateGreater(){
            boolean result = false;
            if (field.type == Field.INTEGER){                              
                if ((Integer) fieldValue > (Integer) compValue){                    
                   result = true;
                }
            } else if (field.type == Field.DECIMAL){               
                if ((Double) fieldValue > (Double) compValue){                    
                   result = true;
                }
            } else if (field.type == Field.CHARACTER){
               // Case-insensitive, as the equality test is, so "Z" sorts after "a".
               if (((String) fieldValue).compareToIgnoreCase(compValue.toString()) > 0){                    
                   result = true;
                }
            } else if (field.type == Field.DATE || field.type == Field.DATETIME){
                Date dtField = null;
                Date dtValue = null;
                if (fieldValue instanceof String){
                   dtField = toDate(fieldValue.toString());
                } else {
                   dtField = (Date) fieldValue;
                }
                if (compValue instanceof String){
                   dtValue = com.welmeren.framework.md.ablscript.util.DateUtil.toDate(compValue.toString());
                } else {
                   dtValue = (Date) compValue;
                } 
                // Date.after is strict, so two equal instants give false.
                if (dtField.after(dtValue)) {                    
                   result = true;
                }
            }
            return result;
        }
        
        private boolean evaluateGreaterEqual(){
            boolean result = false;
            
            if (field.type == Field.INTEGER){                
                if ((Integer) fieldValue >= (Integer) compValue){                    
                   result = true;
                }
            } else if (field.type == Field.DECIMAL){
                if ((Double) fieldValue >= (Double) compValue){                    
                   result = true;
                }
            } else if (field.type == Field.CHARACTER){
               // Both tests ignore case, so "ABC" >= "abc" is true, while "ABC" > "abc" is false.
               if (((String) fieldValue).compareToIgnoreCase(compValue.toString()) > 0 || ((String) fieldValue).equalsIgnoreCase(compValue.toString())){                    
                   result = true;
                }
            } else if (field.type == Field.DATE || field.type == Field.DATETIME){
                Date dtField = null;
                Date dtValue = null;
                if (fieldValue instanceof String){
                   dtField = toDate(fieldValue.toString());
                } else {
                   dtField = (Date) fieldValue;
                }
                if (compValue instanceof String){
                   dtValue = com.welmeren.framework.md.ablscript.util.DateUtil.toDate(compValue.toString());
                } else {
                   dtValue = (Date) compValue;
                }
                // Adding equals turns Date's strict after into ">=".
                if (dtField.after(dtValue) || dtField.equals(dtValue)){                    
                   result = true;
                }
            }
            return result;
        }
        
        /**
         * Uses the same casts and null behaviour as evaluateGreater, with the order reversed.
         */
        private boolean evaluateLesser(){
            boolean result = false;
            
            if (field.type == Field.INTEGER){                
                if ((Integer) fieldValue < (Integer) compValue){                    
                   result = true;
                }
            } else if (field.type == Field.DECIMAL){
                if ((Double) fieldValue < (Double) compValue){                    
                   result = true;
                }
            } else if (field.type == Field.CHARACTER){
               // compareToIgnoreCase folds case before comparing characters, so "apple" < "Banana"
               // is true here. Plain compareTo would give false, because 'B' sorts before 'a'.
               if (((String) fieldValue).compareToIgnoreCase(compValue.toString()) < 0){                    
                   result = true;
                }
            } else if (field.type == Field.DATE || field.type == Field.DATETIME){
                Date dtField = null;
                Date dtValue = null;
                if (fieldValue instanceof String){
                   dtField = toDate(fieldValue.toString());
                } else {
                   dtField = (Date) fieldValue;
                }
                if (compValue instanceof String){
                   dtValue = com.welmeren.framework.md.ablscript.util.DateUtil.toDate(compValue.toString());
                } else {
                   dtValue = (Date) compValue;
                }
                // The test is strict, so the same instant gives false.
                if (dtField.before(dtValue)){                    
                   result = true;
                }
            }
            return result;
        }
        
        private boolean evaluateLesserEqual(){
            boolean result = false;
            
            if (field.type == Field.INTEGER){                
                if ((Integer) fieldValue <= (Integer) compValue){                    
                   result = true;
                }
            } else if (field.type == Field.DECIMAL){
                if ((Double) fieldValue <= (Double) compValue){                    
                   result = true;
                }
            } else if (field.type == Field.CHARACTER){
               // As ">=": "abc" <= "ABC" is true through the equality.
               if (((String) fieldValue).compareToIgnoreCase(compValue.toString()) < 0 || ((String) fieldValue).equalsIgnoreCase(compValue.toString())){                    
                   result = true;
                }
            } else if (field.type == Field.DATE || field.type == Field.DATETIME){
                Date dtField = null;
                Date dtValue = null;
                if (fieldValue instanceof String){
                   dtField = toDate(fieldValue.toString());
                } else {
                   dtField = (Date) fieldValue;
                }
                if (compValue instanceof String){
                   dtValue = com.welmeren.framework.md.ablscript.util.DateUtil.toDate(compValue.toString());
                } else {
                   dtValue = (Date) compValue;
                }
                // before or equals gives "<=".
                if (dtField.before(dtValue) || dtField.equals(dtValue)){                    
                   result = true;
                }
            }
            return result;
        }
        
        /**
         * Text of a DATETIME field keeps its time part; text of a DATE field is read as a date.
         */
        private Date toDate(String value){
            if (field.type == Field.DATETIME){
               return com.welmeren.framework.md.ablscript.util.DateUtil.toDatetime(value);
            }
            return com.welmeren.framework.md.ablscript.util.DateUtil.toDate(value);
        }

        /**
         * Reports which operator, connective or end of text the string begins with, or "" when
         * none does. Query calls it at successive positions and moves one character on when it
         * gets "". Two-character symbols are tested before their one-character prefixes, so ">=5"
         * yields ">=" and not ">".
         */
        public static String startsWithValidOperator(String pExp){
            // Lowercasing lets "AND " or "Matches" be recognised.
            String exp = pExp.toLowerCase(Locale.getDefault());
            if (exp.startsWith(EQUAL)) {
                    return EQUAL;
            } else if (exp.startsWith(NOT_EQUAL)) {
                    return NOT_EQUAL;
            }else if (exp.startsWith(GREATER_EQUAL)) {
                    return GREATER_EQUAL;
            } else if (exp.startsWith(LESSER_EQUAL)) {
                    return LESSER_EQUAL;
            }else if (exp.startsWith(GREATER)) {
                    return GREATER;
            } else if (exp.startsWith(LESSER)) {
                    return LESSER;
            } else if (exp.startsWith(BEGINS)) {
                    return BEGINS;
            } else if (exp.startsWith(MATCHES)) {
                    return MATCHES;
            } else if (exp.startsWith(_AND)) {
                    return AND;
            } else if (exp.startsWith(_OR)) {
                    return OR;
            } else if (exp.startsWith(_NOT)) {
                    return NOT;
            } else if (exp.length() < 1) {
                    return "END";
            }
          return "";     
        }
  
        /**
         * Reads field.name and compValue.toString() directly, so field and compValue must be set.
         * A null fieldValue is printed as "null".
         */
        @Override
        public String toString() {
         
           StringBuilder sbr = new StringBuilder();
           sbr.append("fieldName=");
           sbr.append(field.name);
           sbr.append(" fieldType=");
           sbr.append(String.valueOf(field.type));
           sbr.append(" fieldValue=");
           if (fieldValue == null){
              sbr.append("null");
           } else {
              sbr.append(fieldValue.toString());
           }
           sbr.append(" operator='");
           sbr.append(this.operator);
           sbr.append("' compValue='");
           sbr.append(this.compValue.toString());
           sbr.append("'");
            return sbr.toString();
        }
    
}

/*
 * Parses query text such as "age > 5 and name = 'x'" into a list that alternates CompExpression
 * objects with "and", "or" or "not", then tests JSON records against it. The constructor scans the
 * text with CompExpression.startsWithValidOperator. Text before a comparison operator names the
 * field, and text before a connective or the end is the value. evaluate gives each comparison the
 * record's value and combines the results from left to right.
 */
package com.welmeren.framework.md.ablscript.engine.temptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.simple.JSONObject;

public class Query {
        
    private LinkedHashMap<String, Field> fields;
    /**
     * Holds a CompExpression at each even index and a connective string at each odd one; evaluate
     * relies on this layout.
     */
    private List exp;
    
    /**
     * Trace for "t.age > 5 and name = 'x'" with an INTEGER age. The scan stops at ">", so the
     * field is "age" and prevOperator is ">". The rest, "5 and name = 'x'", stops at "and", which
     * adds age > 5 and then "and". At the end of text, "'x'" becomes "x" and name = x is added.
     */
    public Query(String queryExp, LinkedHashMap<String, Field> fields, HashMap<String, Object> scriptVars){
        this.fields = fields;
        this.exp = new ArrayList();       
        
        String operator = "";
        String prevOperator = "";
        String operando = "";
        int i = 0;
        Field field = null;
        while (queryExp.length() > 0) {
            operator = CompExpression.startsWithValidOperator(queryExp.substring(i));
            
            if (operator.equals("")) {
                   i++;
                   continue;
            }
            
            if (operator.equals(CompExpression.AND)
                || operator.equals(CompExpression.OR)
                || operator.equals(CompExpression.NOT)
                || operator.equals("END")){
                
                String operando2 = queryExp.substring(0,i).trim();
                
                // A value that names a script variable is replaced by that variable's value;
                // otherwise the text is converted to the field's type. field and prevOperator are
                // the ones found at the latest comparison operator.
                Object compValue = scriptVars.get(operando2);
                if (compValue == null){                   
                   compValue = toObject(operando2, field.type);
                }
                CompExpression compExp  = new CompExpression(field,prevOperator,compValue);                  
                this.exp.add(compExp);               
                
                if (!operator.equals("END")){                   
                    this.exp.add(operator);
                }                     
                // For "END", i ends past the empty remainder, so the length check below stops the
                // loop.
                i+=operator.length();
            } else {
                // The position is the first occurrence of the operator in the remaining text, so
                // the name is everything before it.
                i = queryExp.indexOf(operator);
                if (i == -1){
                    //Verifica se operador foi digitado em maiúsculas
                    i = queryExp.indexOf(operator.toUpperCase());
                }   
                operando = queryExp.substring(0,i).trim();
                
                // Only the text after the first dot is kept, so "tt.age" gives "age".
                int x = operando.indexOf(".");
                if (x > 0){
                   operando = operando.substring(x+1);
                }
                
                // Names match exactly, case included. No name keeps the field of the previous
                // comparison, as in "a > 1 and < 5"; a name that matches no field is an error.
                Iterator it = fields.keySet().iterator();
                if (operando.length() > 0){
                    field = null;
                }
                while (it.hasNext()){
                    String fieldName = (String) it.next();
                    if (fieldName.equals(operando)) {
                        field = fields.get(fieldName);
                        break;
                    }
                }             
                if (field == null){
                    throw new IllegalArgumentException("Field not found: " + operando);
                }
                i+=operator.length();
                prevOperator = operator;
            }
            
            if (i > queryExp.length()) {
                break;
            }
            queryExp = queryExp.substring(i).trim();
            i=0;
        }
    }
    
    /**
    * Executa condições de pesquisa.
    */
    public boolean evaluate(JSONObject record){
        // Each call overwrites the fieldValue of the stored CompExpression objects with this
        // record's values. It then builds exp2, the same alternating list with each comparison
        // replaced by its Boolean result.
        int i=0;
        List exp2 = new ArrayList();
        while (i < this.exp.size()) {
            CompExpression compExp = (CompExpression) this.exp.get(i);
           
            Field field = compExp.getField();   
            compExp.setFieldValue(record.get(field.name));
            exp2.add(i, new Boolean(compExp.evaluate()));    
            // The connective after a comparison is copied only while another comparison follows
            // it.
            if (i < this.exp.size()-2) {
                exp2.add(this.exp.get(i+1));
            }
            i+=2;
        }
        
        boolean result = false;
        i = 1;
        // No precedence: true or false and false gives false. "a not b" reads as a and not b. At
        // least one comparison is required.
        result = ((Boolean) exp2.get(0)).booleanValue();
        if (exp2.size() >= 3){
           
            while (i+1 < exp2.size()) {
                String op = (String) exp2.get(i);
            
                boolean b2 = ((Boolean) exp2.get(i+1)).booleanValue();
                if (op.equals(CompExpression.AND)) {
                    result = result && b2;
                    
                } else if (op.equals(CompExpression.OR)) {
                    result = result || b2;
                } else if (op.equals(CompExpression.NOT)) {
                    result = result && !b2;
                }
                i+=2;
            }
        }  
        return result;        
    }
    
     /**
      * Converts the literal by field type. "12" gives Integer 12 for INTEGER, and for LOGICAL any
      * text other than "true" or "yes" gives false. For any other type every single and double
      * quote is removed, so "'a b'" gives "a b".
      */
     private Object toObject(String sValue, int fieldType){
        if (fieldType == Field.INTEGER){           
           return new Integer(sValue);
        } else if (fieldType == Field.DECIMAL){
           return new Double(sValue);
        } else if (fieldType == Field.LOGICAL){
           sValue = sValue.toLowerCase();
           if (sValue.equals("true") || sValue.equals("yes")){
              return new Boolean(true);
           } else {
              return new Boolean(false);
           }
        } else if (fieldType == Field.DATE){
           return com.welmeren.framework.md.ablscript.util.DateUtil.toDate(sValue);
        } else if (fieldType == Field.DATETIME){
           return com.welmeren.framework.md.ablscript.util.DateUtil.toDatetime(sValue);
        }else {
           sValue = sValue.replaceAll("\"","");
           sValue = sValue.replaceAll("'","");          
           return sValue;
        }
     }
}

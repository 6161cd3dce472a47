package com.welmeren.framework.md.ablscript.engine.temptable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;

import org.json.simple.JSONObject;

/**
 * Orders JSON records by the value under one key. The kind of comparison is chosen from the first
 * record's value, and the second record must hold the same type.
 */
public class Compare implements Comparator {

    private String field;
    
    public Compare(String field){
        this.field = field;
    }
    
    /**
     * @param jsObj1 - Objeto Json 01.
     * @param jsObj2 - Objeto Json 02.
     * @return valor inteiro menor que zero caso jsObj1 < jsObj2,
     * valor inteiro maior que zero caso jsObj1 > jsObj2,
     * zero caso jsObj1 igual a jsObj2.
    */
    @Override
    public int compare(Object jsObj1, Object jsObj2) {
      
      Object obj1 = ((JSONObject) jsObj1).get(field);
      Object obj2 = ((JSONObject) jsObj2).get(field);
       
      // A null on either side compares equal, as the last branch does for the first record.
      if (obj2 == null){
         return 0;
      }
      if (obj1 instanceof Integer){        
         return Integer.compare((Integer) obj1, (Integer) obj2);
      } else if (obj1 instanceof Long){        
         return Long.compare((Long) obj1, (Long) obj2);
      } else if (obj1 instanceof Double){         
         return Double.compare((Double) obj1, (Double) obj2);
      } else if (obj1 instanceof String){
         // Text that parses with the date pattern is compared by time. Other text uses
         // case-sensitive compareTo.
         if (isDate((String) obj1)) {
            return compareDate((String) obj1,(String) obj2);
         } else {
            return ((String) obj1).compareTo( (String) obj2);
         }
      } else if (obj1 instanceof Boolean){         
         // false sorts before true.
         if ((Boolean)obj1 && !(Boolean)obj2){
            return 1;
         } else if ((!(Boolean)obj1) && (Boolean)obj2){
            return -1;
         } else {
            return 0;
         }
      } else {
         // Null and other value types compare equal.
         return 0;
      }
   }
    
   private boolean isDate(String dts){     
      // A new SimpleDateFormat per call, since that class is not thread-safe.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss:SSS");
      try {         
          sdf.parse(dts);
      } catch (Exception e) {
         return false;
      }
      return true;
   }
      
   private int compareDate(String ds1, String ds2){      
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss:SSS");
      try {               
         Calendar cal1 = Calendar.getInstance();
         cal1.setTime(sdf.parse(ds1));
                  
         Calendar cal2 = Calendar.getInstance();
         cal2.setTime(sdf.parse(ds2));
         return cal1.compareTo(cal2);
      } catch (Exception e) {
         // If either string fails to parse, the two compare equal.
         return 0;
      }            
   }
}

/*
 * Describes one field of a record: its name, label, one of the type codes below, an index and a
 * format string. CompExpression and Query choose their conversions and tests by type.
 */
package com.welmeren.framework.md.ablscript.engine.temptable;

import java.io.Serializable;

public class Field implements Serializable{
   
   private static final long serialVersionUID = 1L; 
   
   public static final int CHARACTER = 0;
   public static final int INTEGER = 1;
   public static final int DECIMAL = 2;
   public static final int LOGICAL = 3;
   public static final int DATE = 4;
   public static final int DATETIME = 5;
   public static final int OBJECT = 6; /*Objeto JSON*/
   public static final int LONGCHAR = 7;

   /**
    * Query.evaluate uses name as the JSON key it reads. Query matches operands against it exactly,
    * case included.
    */
   public String name;
   public String label;
   public int type;
   public int index;
   public String format;
   
   public Field(){}
   
   public Field(String name, String label, int type, int index, String format){
      this.name = name;
      this.label = label;
      this.type = type;
      this.index = index;
      this.format = format;
   }
}

/*
 * A checked exception whose message is always "Field not found."
 */
package com.welmeren.framework.md.ablscript.engine.temptable;

public class FieldNotFoundException extends Exception{

   public FieldNotFoundException(){
      super("Field not found.");
   }
   
}

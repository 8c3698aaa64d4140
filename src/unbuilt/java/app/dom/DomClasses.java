/*
 * When the class loads, it resolves the Node and Document interfaces into static fields, logging
 * and leaving both null if that fails, then reads Initializer.READY and creates the shared
 * instance.
 */
package app.dom;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import reflect.Reflection;

public final class DomClasses implements Serializable {
   private static final long serialVersionUID = 1L;
   public static final Class nodeClass;
   public static final Class documentClass;
    public static final DomClasses instance;

   /**
    * Returns null instead of throwing when Class.forName or the instantiation throws an Exception
    * or a LinkageError.
    */
   public static Object instantiateOrNull(String className) {
      try {
         return Reflection.instantiate(Class.forName(className), false);
      } catch (Exception e) {
         return null;
      } catch (LinkageError e) {
         return null;
      }
   }

   static {
      // Temporaries let each final static field be assigned exactly once, after the try, whether
      // loading succeeded or not.
      Class<Document> docTmp = null;
      Class<Node> nodeTmp = null;
      try {
         nodeTmp = Node.class;
         docTmp = Document.class;
      } catch (Throwable e) {
         Logger.getLogger(DomClasses.class.getName()).log(Level.INFO, "Could not load DOM `Node` and/or `Document` classes: no DOM support");
      }

      nodeClass = nodeTmp;
      documentClass = docTmp;

      try {
         // reading the field forces the class to initialize
         int ready = Initializer.READY;
      } catch (Throwable e) {
      }

      instance = new DomClasses();

   }
}

/*
 * Keeps a list of two-field string pairs, saved as a tab-separated file in the user's home
 * directory. load must run first, since it creates the list that add, remove, printColls and save
 * all use. save rewrites the whole file from the list, one pair per line.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

public class CollManager {

  private static String fileName = System.getProperty("user.home") 
  + System.getProperty("file.separator") 
  + "GridSystemEditorUI.ini";
  static ArrayList<String[]> coll;
  static void load() {
    File file = new File(fileName);
    coll = null;
    coll = new ArrayList<String[]>();

    BufferedReader reader = null;
    String text = null;
    // A missing or unreadable file is not reported; the list is then left empty or only partly
    // filled.
    try {
      reader = new BufferedReader(new FileReader(file));
      while ((text = reader.readLine()) != null) {
        String[] v = text.split("\t");
        // Only lines that split into exactly two fields are kept, so "a\tb\tc" (three fields) and
        // "a" (one field) are both dropped.
        if(v.length == 2) {
          coll.add(v);
        }
      }
    }
    catch (IOException e) {
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (IOException e) {
        System.out.println("IO Error in closing after reading!");
      }
    }
  }

  static void add(String fn, String dn) {
    // An exact duplicate of a stored pair is not added again.
    for(String[] w : coll) {
      if(w[0].equals(fn) && w[1].equals(dn)) {
        return;
      }
    }
    coll.add(new String[] {fn, dn});
  }
  
  /**
   * n is zero-based, while printColls numbers entries from 1, so the entry printed as 1 is removed
   * with n = 0.
   */
  static  void remove(int n) {
    coll.remove(n);
  }
  
  void printColls() {
    int n = coll.size();
    for(int i = 0; i < n; i++) {
      String[] v = coll.get(i);
      System.out.println((i+1) + " || " + v[0] + " || " + v[1]);
    }
  }

  static void save() {
    Writer writer = null;

    try {
      File file = new File(fileName);
      writer = new BufferedWriter(new FileWriter(file));
      for(String[] v: coll) {
        writer.write(v[0] + "\t" + v[1] + "\n");
      }
    } catch (FileNotFoundException e) {
      System.out.println("File Not Found");
    } catch (IOException e) {
      e.printStackTrace();
      System.out.println("IO Error when writing");
    } finally {
      try {
        if (writer != null) {
          writer.close();
        }
      } catch (IOException e) {
        System.out.println("Error in closing after writing");
      }
    }
  }

}

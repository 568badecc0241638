/*
 * Reads a levelset description from an asset XML file with SJXP path rules and keeps its name, its
 * background colour components, its leaderboard id, achievement id-to-score pairs, and an ordered
 * list of holes, each holding a par and a level map name. Each rule fires on the character data at
 * its path and writes into the loader's fields, so the order of elements in the file decides how
 * values pair up. All parsing happens in the constructor, and the getters only read the results.
 */
package it.prironex.minigolf;

import android.content.Context;

import com.thebuzzmedia.sjxp.XMLParser;
import com.thebuzzmedia.sjxp.rule.DefaultRule;
import com.thebuzzmedia.sjxp.rule.IRule;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class LevelsetLoader {
  /**
   * Stays -1 when the file has no leaderboard element.
   */
  private int leaderboard=-1;
  private float red;
  private float green;
  private float blue;
  /**
   * Holds the most recent achievement id, so within each achievement the id element must come
   * before its score.
   */
  private int id;
  private String name;
  private ArrayList<hole> levels;
  private HashMap<Integer, Integer> achievements;
  /**
   * A par element starts a new hole and the following tmx element completes it and appends it. A
   * hole is listed only once its tmx has been read.
   */
  private hole currentHole;
  
  /**
   * A string map keyed by "par" and "levelmap".
   */
  private class hole extends HashMap<String, String> {
    public hole() {}
    public void setPar(String s) {this.put("par", s);}
    public void setLevelmap(String s) {this.put("levelmap", s);}
    public String getPar() {return this.get("par");}
    public String getLevelmap() {return this.get("levelmap");}
  }
  
  
  LevelsetLoader(Context c, String levelset) {
    levels = new ArrayList<hole>();
    achievements = new HashMap<Integer, Integer>();

    XMLParser<Object> parser = new XMLParser<Object>(
      new DefaultRule<Object>(IRule.Type.CHARACTER, "/levelset/leaderboard") {@Override
      public void handleParsedCharacters(XMLParser<Object> parser, String text, Object obj) {
         leaderboard = Integer.parseInt(text);
      }},
      new DefaultRule<Object>(IRule.Type.CHARACTER, "/levelset/achievements/achievement/id") {@Override
      public void handleParsedCharacters(XMLParser<Object> parser, String text, Object obj) {
         id = Integer.parseInt(text);
      }},
      new DefaultRule<Object>(IRule.Type.CHARACTER, "/levelset/achievements/achievement/score") {@Override
      public void handleParsedCharacters(XMLParser<Object> parser, String text, Object obj) {
         achievements.put(id,Integer.parseInt(text));
      }},
      new DefaultRule<Object>(IRule.Type.CHARACTER, "/levelset/bg/red") {@Override
      public void handleParsedCharacters(XMLParser<Object> parser, String text, Object obj) {
         red = Float.parseFloat(text);
      }},
      new DefaultRule<Object>(IRule.Type.CHARACTER, "/levelset/bg/green") {@Override
      public void handleParsedCharacters(XMLParser<Object> parser, String text, Object obj) {
         green = Float.parseFloat(text);
      }},
      new DefaultRule<Object>(IRule.Type.CHARACTER, "/levelset/bg/blue") {@Override
      public void handleParsedCharacters(XMLParser<Object> parser, String text, Object obj) {
         blue = Float.parseFloat(text);
      }},
      new DefaultRule<Object>(IRule.Type.CHARACTER, "/levelset/name") {@Override
      public void handleParsedCharacters(XMLParser<Object> parser, String text, Object obj) {
         name = text;
      }},
      new DefaultRule<Object>(IRule.Type.CHARACTER, "/levelset/holes/hole/par") {@Override
      public void handleParsedCharacters(XMLParser<Object> parser, String text, Object obj) {
         currentHole = new hole();
         currentHole.setPar(text);
      }},
      new DefaultRule<Object>(IRule.Type.CHARACTER, "/levelset/holes/hole/tmx") {@Override
      public void handleParsedCharacters(XMLParser<Object> parser, String text, Object obj) {
         currentHole.setLevelmap(text);
         levels.add(currentHole);
      }}
  );
    
    // On an IOException the trace is printed and the loader keeps what it had: no holes, a null
    // name and zero colours.
    try (InputStream is = c.getAssets().open(levelset)) {
      parser.parse(is);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  
  public int getNumHoles() { return levels.size(); }
  /**
   * The par is stored as text and parsed on each call. An index outside 0..getNumHoles()-1 throws
   * from ArrayList.get.
   */
  public int getParForHole(int h) { return Integer.parseInt(levels.get(h).getPar()); }
  public String getLevelmapForHole(int h) { return levels.get(h).getLevelmap(); }
  public String getName() { return name; }
  public float getBgRed() { return red; }
  public float getBgGreen() { return green; }
  public float getBgBlue() { return blue; }
  public int getLeaderboard() {return leaderboard;}
  /**
   * Returns the loader's own map.
   */
  public HashMap<Integer, Integer> getAchievements() {return achievements;}
  
}

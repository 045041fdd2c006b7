package com.raldania.poker;

import com.raldania.pokerEngine.Table;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet implements Runnable
{
  /** running flag */
  public volatile boolean running;
  /** game engine */
  public static GameEngine ge;
  /** game thread */
  private Thread thread;

  /**
   * Constructor
   */
  public GameMIDlet()
  {
    // instantiates the engine
    ge = new GameEngine(this);
    // The engine is made the current displayable before the loop thread starts.
    Display.getDisplay(this).setCurrent(ge);

    // starts the main thread
    thread = new Thread(this);
    // The loop starts in the constructor, so it runs even though startApp and pauseApp do nothing.
    thread.start();
  }

  /**
   * Called when the MIDlet is started.
   */
  public void startApp()
  {

  }

  /**
   * Called when the MIDlet is paused.
   */
  public void pauseApp()
  {
 
  }

  /**
   * Called to signal the MIDlet to terminate.
   */
  public void destroyApp(boolean unconditional)
  {
    // saves the configuration
    GameEngine.saveConfig();

    // Save the state of the game in progress
    if (ge != null && GameEngine.pIsPlayingAdvGame && Table.tPlayAdventure)
      GameEngine.pPlayingAdvData = Table.packVariablesForRMS();
    else if (ge != null && GameEngine.pIsPlayingQuickGame && Table.tPlayQuick)
      GameEngine.pPlayingQuickData = Table.packVariablesForRMS();

    // The packed game state must be assigned above before this call, or the save would not include
    // it.
    GameEngine.savePlayerData();
    System.gc();

    // stops the game loop and closes the activity
    running = false;
    GameEngine.running = false;
    DEFAULT_ACTIVITY.finish();
  }

  /**
   * Run thread
   */
  public void run()
  {
    // game loop
    running = true;
    // destroyApp clears both flags. The loop exits once the current ge.run() returns, and then
    // notifyDestroyed is called.
    while (running)
    {
      ge.run();
    }
    notifyDestroyed();
  }
}

/*
 * Shows a clock: startApp puts a ClockCanvas on screen with an Exit command whose events come back
 * to this MIDlet, and commandAction then ends the app.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

// Clock.java - Simple UI displaying date and time. Use command Exit to quit.
public class Clock extends MIDlet implements CommandListener
{

   protected void destroyApp(boolean unconditional)
   {
      notifyDestroyed();
   }

   protected void pauseApp()
   {
      // Not implemented.
   }

   protected void startApp()
   {
      Displayable c = new ClockCanvas();
      Command cExit = new Command("Exit", Command.SCREEN, 0);
      c.addCommand(cExit);
      c.setCommandListener(this);
      Display.getDisplay(this).setCurrent(c);
   }

   public void commandAction(Command cmd, Displayable disp)
   {
      // The command is not checked, so any command on the canvas quits the app.
      destroyApp(true);
   }
}

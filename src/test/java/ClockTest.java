/*
 * Starts the Clock MIDlet headlessly once and keeps its display and canvas in static fields that
 * every test shares. The tests then check the painted face, that nothing is painted while the
 * canvas is hidden, the twelve-hour time text, and that Exit ends the MIDlet.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

// Starts Clock in MicroEmulator without a window, as the application manager would.
// Exit ends the MIDlet and hides the canvas, so its test sorts last by name.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ClockTest
{
   static DisplayAccess display;
   static ClockCanvas canvas;

   // Records what paint draws, with its colour.
   static class RecordingGraphics extends Graphics
   {
      /**
       * Each entry records the current colour as a decimal int, so white fills appear as 16777215.
       */
      Vector<String> drawn = new Vector<String>();
      int color;

      public void setColor(int c) { color = c; }
      /**
       * Fonts are ignored so the record holds only positions, colours and text.
       */
      public void setFont(Font f) { }
      public void fillRect(int x, int y, int w, int h)
      {
         drawn.add("fill " + color + " " + x + "," + y + " " + w + "x" + h);
      }
      public void drawString(String s, int x, int y, int anchor)
      {
         drawn.add(s + " " + color + " " + x + "," + y);
      }
   }

   @BeforeClass
   public static void startClock() throws InterruptedException
   {
      System.setProperty("java.awt.headless", "true");
      Headless.main(new String[] { "--appclassloader", "system", "Clock" });
      // Polls up to 500 times at 10 ms intervals, about five seconds, until the display's current
      // screen is the canvas.
      for (int i = 0; i < 500 && canvas == null; i++)
      {
         Thread.sleep(10);
         display = MIDletBridge.getMIDletAccess().getDisplayAccess();
         canvas = (ClockCanvas) display.getCurrent();
      }
   }

   @Test
   public void faceShowsTimeCentredAndDateAtBottom()
   {
      Date now;
      RecordingGraphics g;
      // Repaints until the seconds-resolution Date text is unchanged across the paint, so a clock
      // tick cannot split now from the painted time.
      do
      {
         now = new Date();
         g = new RecordingGraphics();
         canvas.paint(g);
      } while (!now.toString().equals(new Date().toString()));
      int w = canvas.getWidth(), h = canvas.getHeight();
      int small = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight();
      // The date line is the first 16 characters of Date.toString, such as "Mon Jan 01 15:04",
      // drawn in black one small-font height above the bottom.
      assertEquals(Arrays.asList("fill " + 0xFFFFFF + " 0,0 " + w + "x" + h,
            now.toString().substring(0, 16) + " 0 " + w / 2 + "," + (h - small),
            new SimpleDateFormat("hh:mm:ss").format(now) + " 0 " + w / 2 + "," + h / 2), g.drawn);
   }

   @Test
   public void hiddenCanvasDrawsNothingUntilShown()
   {
      RecordingGraphics g = new RecordingGraphics();
      canvas.hideNotify();
      canvas.paint(g);
      assertTrue(g.drawn.isEmpty());
      // Showing the canvas again leaves it visible for the tests that follow.
      canvas.showNotify();
      canvas.paint(g);
      // Three entries: the fill, the date and the time.
      assertEquals(3, g.drawn.size());
   }

   @Test
   public void sendingExitEndsClock()
   {
      // Exit is expected to be the first command on the canvas.
      Command exit = ((CommandUI) display.getCurrentUI().getCommandsUI().get(0)).getCommand();
      assertEquals("Exit", exit.getLabel());
      display.commandAction(exit, canvas);
      assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Clock);
   }

   @Test
   public void hourReadsTwelveAtNoonAndMidnightAndFieldsArePadded() throws Exception
   {
      assertTime("12:00:00", 12, 0, 0);
      // Hour 0 also reads 12, and hour 15 reads 03.
      assertTime("12:00:00", 0, 0, 0);
      assertTime("03:04:05", 15, 4, 5);
      assertTime("11:59:59", 11, 59, 59);
   }

   static void assertTime(String expected, int hour, int min, int sec) throws Exception
   {
      Method time = ClockCanvas.class.getDeclaredMethod("getTimeString", Calendar.class);
      time.setAccessible(true);
      // Only hour, minute and second are overwritten. The date stays at today.
      Calendar c = Calendar.getInstance();
      c.set(Calendar.HOUR_OF_DAY, hour);
      c.set(Calendar.MINUTE, min);
      c.set(Calendar.SECOND, sec);
      assertEquals(expected, time.invoke(canvas, c));
   }
}

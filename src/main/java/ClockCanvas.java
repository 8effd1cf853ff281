import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// ClockCanvas - Canvas for displaying the time and date.


class ClockCanvas extends Canvas 
{
   private int    horizMedian;
   private int    vertMedian;
   private int    bottomLineYPos;
   private Font   smallFont;
   private Font   largeFont;
   private boolean init = true;
   private boolean visible = true;

   // Perform initialization of values.
   private void initValues() 
   {
      smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, 
            Font.SIZE_SMALL);
      largeFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, 
            Font.SIZE_LARGE);
      horizMedian = getWidth() / 2;
      vertMedian = getHeight() / 2;
      // With TOP anchoring, this puts the date's bottom edge at the canvas bottom.
      bottomLineYPos = getHeight() - smallFont.getHeight();
   }

   // Returns current time as a String in a hh:mm:ss format.
   private String getTimeString(Calendar calTime) 
   {
      String text = "";
      // HOUR is on a 12-hour scale, 0 to 11, so 3 PM gives 03; noon and midnight read 12.
      int hour = calTime.get(Calendar.HOUR);
      if (hour == 0) hour = 12;
      // Pads to two digits, so 7 becomes 07.
      if (hour < 10) text += "0";
      text += Integer.toString(hour) + ":";
      int min = calTime.get(Calendar.MINUTE);
      if (min < 10) text += "0";
      text += Integer.toString(min) + ":";
      int sec = calTime.get(Calendar.SECOND);
      if (sec < 10) text += "0";
      text += Integer.toString(sec);
      return text;
   }

   public void showNotify() 
   {
      visible = true;
   }

   public void hideNotify() 
   {
      visible = false;
   }

   // Paint the date and time.
   public void paint(Graphics g) 
   {
      if (visible) 
      {
         // Fonts and positions are computed once, on the first visible paint.
         if (init) 
         {
            initValues();
            init = false;
         }
         Calendar calTime = Calendar.getInstance();  
         String date = calTime.getTime().toString();
         // Clears the face to white, then draws in black.
         g.setColor(0xFFFFFF);
         g.fillRect(0, 0, getWidth(), getHeight());
         g.setColor(0x000000);
         g.setFont(smallFont);
         g.drawString(date.substring(0,16), horizMedian, bottomLineYPos, 
               Graphics.TOP | Graphics.HCENTER);
         String timeStr = getTimeString(calTime);
         g.setFont(largeFont);
         g.drawString(timeStr, horizMedian, vertMedian, 
               Graphics.TOP | Graphics.HCENTER);
      }
      // Requesting a repaint from inside paint keeps the clock redrawing continuously, even while
      // hidden.
      repaint();
   }
}

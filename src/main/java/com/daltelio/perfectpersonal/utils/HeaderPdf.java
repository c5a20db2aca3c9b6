/*
 * Draws a header at the start of every PDF page. The header is a two-column borderless table with
 * the app icon on the left and the upper-cased app name on the right, set right-aligned in bold
 * 10-point Helvetica. The table is written at a fixed position near the top of the page and is
 * rebuilt for each page from the Context given to the constructor.
 */
package com.daltelio.perfectpersonal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.daltelio.perfectpersonal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class HeaderPdf extends PdfPageEventHelper{
    private Context context;

    public HeaderPdf(Context context){
        this.context = context;
    }

    @Override
    public void onStartPage(PdfWriter writer, Document document) {
        super.onStartPage(writer, document);

        PdfPTable table = addAppLogo(context);
        // writeSelectedRows uses this total width, not the width percentage. The 68 leaves 34
        // points on each side, matching the x of 34 below, and the top edge sits 10 points under
        // the page top. With 1:10 column weights, a 595-point page gives about 48 points for the
        // logo and 479 for the text.
        table.setTotalWidth(document.getPageSize().getWidth() - 68);
        table.writeSelectedRows(0, -1, 34, document.getPageSize().getHeight() - 10, writer.getDirectContent());
    }

    private PdfPCell createImageLogo(Context context) throws DocumentException, IOException {
        Drawable d = context.getResources().getDrawable(R.drawable.icone_relatorio);
        // The drawable must be a BitmapDrawable or this cast throws. The bitmap is re-encoded as
        // PNG bytes for Image.getInstance, and PNG ignores the quality of 100.
        Bitmap bmp = ((BitmapDrawable) d).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        Image img = Image.getInstance(stream.toByteArray());
        img.scaleAbsolute(25, 25);


        // false keeps the 25-by-25 image at its own size instead of fitting it to the cell.
        PdfPCell cell = new PdfPCell(img, false);
        cell.setBorder(Rectangle.NO_BORDER);

        return cell;
    }

    private PdfPCell createTextCell(String text, int alignment) throws DocumentException, IOException {
        PdfPCell cell = new PdfPCell();
        Font font = new Font(Font.HELVETICA, 10, Font.BOLD);
        Paragraph p = new Paragraph(text, font);
        // Alignment goes on the paragraph because content added with addElement follows the
        // element's alignment, not the cell's horizontal alignment.
        p.setAlignment(alignment);
        cell.addElement(p);
        cell.setVerticalAlignment(Element.ALIGN_TOP);
        cell.setBorder(Rectangle.NO_BORDER);

        return cell;
    }

    private PdfPTable addAppLogo(Context context) {
        try {
            PdfPTable table = new PdfPTable(2);
            table.setWidthPercentage(100);
            table.setWidths(new int[]{1, 10});


            PdfPCell logo = createImageLogo(context);
            table.addCell(logo);

            PdfPCell text = createTextCell(context.getString(R.string.app_name).toUpperCase(), Paragraph.ALIGN_RIGHT);
            table.addCell(text);

            return table;
        } catch (IOException | DocumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}

package com.daltelio.perfectpersonal.utils;

import android.content.Context;
import android.os.Environment;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.managers.TreinosManager;
import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.treinos.ExercicioSet;
import com.daltelio.perfectpersonal.realm.treinos.Programa;
import com.daltelio.perfectpersonal.realm.treinos.Serie;
import com.daltelio.perfectpersonal.realm.treinos.Set;
import com.daltelio.perfectpersonal.realm.treinos.Treino;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Writes a student's workout program to a PDF in the app's external Downloads folder as soon as it
 * is built; the file is in the public field pdf. Each page gets the HeaderPdf logo header.
 */
public class WorkoutPDFGenerator {

    /**
     * Assigned before writing starts; an IOException is only logged, so the file named here may
     * then be empty or partial.
     */
    public File pdf;

    private Context context;
    /**
     * Sizes are in points.
     */
    private Font fontTitle = new Font(Font.HELVETICA, 16, Font.BOLD);
    private Font fontSubtitle = new Font(Font.HELVETICA, 13, Font.BOLD);
    private Font fontSet = new Font(Font.HELVETICA, 11, Font.BOLD);
    private Font fontText = new Font(Font.HELVETICA, 10, Font.NORMAL);

    public WorkoutPDFGenerator(Programa programa, Aluno aluno, Context context) {
        this.context = context;

        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable; the export then
        // falls back to internal storage.
        if (dir == null) dir = context.getFilesDir();
        // The result is ignored; a folder that already exists is fine.
        dir.mkdirs();
        // e.g. "Program_3_Maria_Silva.pdf"; anything but letters and digits becomes "_". An older
        // export of the same program is overwritten.
        String name = String.format(context.getString(R.string.program_n), programa.getId()) + " " + aluno.getNome();
        pdf = new File(dir, name.replaceAll("[^\\p{L}\\p{N}]+", "_") + ".pdf");

        // The top margin leaves room for the header HeaderPdf draws 10pt below the page top.
        Document document = new Document(PageSize.A4, 34, 34, 60, 34);
        try {
            FileOutputStream out = new FileOutputStream(pdf);
            // The page event must be registered before open() so the first page gets the header
            // too.
            PdfWriter writer = PdfWriter.getInstance(document, out);
            writer.setPageEvent(new HeaderPdf(context));
            document.open();
            // The program block comes first, then one section per workout in list order.
            addProgram(document, programa, aluno);
            for (Treino treino : programa.getTreinos()) {
                addWorkout(document, treino);
            }
            // Closing the document also closes the stream.
            document.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void addProgram(Document document, Programa programa, Aluno aluno) {
        document.add(new Paragraph(String.format(context.getString(R.string.program_n), programa.getId()), fontTitle));
        document.add(new Paragraph(String.format(context.getString(R.string.pdf_student), aluno.getNome()), fontText));
        // A null or empty description adds no line at all.
        if (programa.getDescricao() != null && programa.getDescricao().length() > 0) {
            document.add(new Paragraph(programa.getDescricao(), fontText));
        }
        document.add(new Paragraph(String.format(context.getString(R.string.pdf_created_on),
                Utils.dateToStringWithBars(programa.getDataCriacao(), context)), fontText));

        // A validity of 0 days or less means no expiry, as on the program screen.
        String validade;
        if (programa.getTempoValidadeDias() > 0) {
            Date expirationDate = Utils.addDaysToDate(programa.getDataCriacao(), programa.getTempoValidadeDias());
            validade = Utils.dateToStringWithBars(expirationDate, context);
        } else {
            validade = context.getString(R.string.undetermined);
        }
        document.add(new Paragraph(String.format(context.getString(R.string.pdf_valid_until), validade), fontText));
    }

    private void addWorkout(Document document, Treino treino) {
        Paragraph title = new Paragraph(treino.getTitulo(), fontSubtitle);
        // 14pt above each workout title separates it from the previous workout's last table.
        title.setSpacingBefore(14);
        document.add(title);

        document.add(new Paragraph(context.getString(R.string.objetivos) + ": " + TreinosManager.getWorkoutGoals(treino, context), fontText));

        for (Set set : treino.getSets()) {
            // getSetName returns a string resource id, not the text itself.
            Paragraph setName = new Paragraph(context.getString(set.getSetName()), fontSet);
            setName.setSpacingBefore(8);
            document.add(setName);

            for (ExercicioSet exercicio : set.getExercicios()) {
                // Aerobic exercises get a single line with minutes; the rest get their series type
                // and a series table.
                if (exercicio.isAerobico()) {
                    document.add(new Paragraph(exercicio.getExercicio().getNome() + " - "
                            + String.format(context.getString(R.string.n_minutes), exercicio.getTempoAerobicoMinutos()), fontText));
                } else {
                    document.add(new Paragraph(exercicio.getExercicio().getNome() + " ("
                            + context.getString(Utils.returnSeriesTypeName(exercicio.getTipoSerie().getId())) + ")", fontText));
                    document.add(seriesTable(exercicio));
                }
            }
        }
    }

    /**
     * One row per series: number, reps, load and rest. Zero reps read as failure and a zero load or
     * rest as "-", as in the app's lists.
     */
    private PdfPTable seriesTable(ExercicioSet exercicio) {
        // Four equal-width columns spanning the full page width.
        PdfPTable table = new PdfPTable(4);
        table.setWidthPercentage(100);
        table.setSpacingBefore(4);
        table.setSpacingAfter(4);
        table.addCell(new Phrase(context.getString(R.string.pdf_series), fontSet));
        table.addCell(new Phrase(context.getString(R.string.pdf_reps), fontSet));
        table.addCell(new Phrase(context.getString(R.string.pdf_load), fontSet));
        table.addCell(new Phrase(context.getString(R.string.pdf_rest), fontSet));
        // The first row is marked as header, so it repeats when the table breaks across pages.
        table.setHeaderRows(1);

        for (Serie serie : exercicio.getSeries()) {
            table.addCell(new Phrase(String.valueOf(serie.getNumero()), fontText));
            table.addCell(new Phrase(joinValues(serie.getRepeticoes(), context.getString(R.string.fail)), fontText));
            table.addCell(new Phrase(joinValues(serie.getCarga(), "-"), fontText));
            // Rest is stored in seconds, e.g. 60 is written "60s".
            table.addCell(new Phrase(serie.getTempoDescansoSegundos() == 0 ? "-" : serie.getTempoDescansoSegundos() + "s", fontText));
        }
        return table;
    }

    /**
     * Joins a series' values with "/" (e.g. a drop set's loads "40/30/20"); a zero is written as
     * the given text.
     */
    private String joinValues(List<Integer> values, String zero) {
        // An empty list gives an empty cell; e.g. reps [12, 10, 0] become "12/10/" followed by the
        // failure text.
        String text = "";
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) text += "/";
            // Unboxes the element, so a null entry would throw.
            text += values.get(i) == 0 ? zero : values.get(i).toString();
        }
        return text;
    }
}

package com.ralnenor.numbersearchpuzzle.sdn;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.gui.GameGui;
import com.ralnenor.numbersearchpuzzle.utils.ComparatorStringInverse;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Random;

/**
 * Clase que genera una SDN, genera los números de la SDN
 * con las soluciones incluidas.
 * Tiene un función que comprueba si una seleccion del jugador es solución
 */
public class SDN extends Table {
    /**
     * Números de la SDN
     */
    public LabelCell[][] numbers;
    /**
     * Dificultad de la SDN
     */
    private Dificultad dificultad;
    /**
     * Tipo de la SDN
     */
    private TypeSDN typeSDN;
    /**
     * Soluciones de la SDN
     */
    private PriorityQueue<String> solutions;
    /**
     * Soluciones encontradas
     */
    private ArrayList<Selection> solutionsFound;
    /**
     * Colores que se pueden usar para seleccionar
     */
    private List<Color> coloresDisponibles;

    /**
     * Constructor de la SDN
     *
     * @param dificultad Dificultad de la SDN
     * @param sdn        Tipo de SDN
     */
    public SDN(Dificultad dificultad, TypeSDN sdn) {
        // The skin is needed here because initCommon sets the background drawable by name from it.
        super(SopaNumeros.assetsLoader.getSkin());
        initCommon(dificultad, sdn);

        // The grid is indexed [x][y]: W columns of H cells each.
        numbers = new LabelCell[dificultad.getW()][dificultad.getH()];

        // createSolutions reads the cells, so the grid must be filled first.
        generateSDN();

        createSolutions();

        solutionsFound = new ArrayList<>(solutions.size());

        // resetColors reads dificultad, which initCommon sets.
        resetColors();
    }

    /**
     * Constructor que crea una SDN a partir de unos datos ya creados
     *
     * @param dificultad    Dificultad de la SDN
     * @param sdn           Tipo de SDN
     * @param letras        Letras de la SDN
     * @param solutions     Soluciones de la SDN
     * @param solutionfound Soluciones encontradas
     */
    public SDN(Dificultad dificultad, TypeSDN sdn, ArrayList<Array<String>> letras, PriorityQueue<String> solutions, ArrayList<String> solutionfound) {
        super(SopaNumeros.assetsLoader.getSkin());
        initCommon(dificultad, sdn);

        numbers = new LabelCell[dificultad.getW()][dificultad.getH()];
        // letras is read column first, as letras.get(x).get(y), and must hold W lists of at least
        // H entries each.
        loadNumbers(letras);
        this.solutions = solutions;
        solutionsFound = new ArrayList<>();
        for (String s : solutionfound) {
            Selection solutionSelecteda = new Selection(this, s);
            solutionsFound.add(solutionSelecteda);
        }
        resetColors();
    }

    /**
     * Inicializa los datos comunes a las dos formas de crear la SDN
     *
     * @param dificultad Dificultad de la SDN
     * @param sdn        Tipo de SDN
     */
    private void initCommon(Dificultad dificultad, TypeSDN sdn) {
        this.dificultad = dificultad;
        this.typeSDN = sdn;
        setBackground("default");
    }

    /**
     * Carga los números en la SDN
     *
     * @param letras Números a cargar
     */
    private void loadNumbers(ArrayList<Array<String>> letras) {
        // Rows form the outer loop and row() ends each one, so table row y holds
        // numbers[0..W-1][y].
        for (int y = 0; y < this.dificultad.getH(); y++) {
            for (int x = 0; x < this.dificultad.getW(); x++) {
                LabelCell label = new LabelCell("" + letras.get(x).get(y), "default", x, y);
                label.setAlignment(Align.center);
                numbers[x][y] = label;
                add(label).size(dificultad.getSizeCell());
            }
            this.row();
        }
    }

    /**
     * Crea las soluciones de la SDN
     */
    private void createSolutions() {
        Random random = new Random();
        // Each direction gets a third of the total, rounded down. With 10 solutions only 9 are
        // created, 3 per direction.
        int numSol = dificultad.getNumeroSoluciones() / 3; //Horizontales
        int numSolV = dificultad.getNumeroSoluciones() / 3;  //Verticales
        int numSolD = dificultad.getNumeroSoluciones() / 3;  //Diagonales
        // The capacity is only a starting size; the queue grows to hold the diagonals too.
        solutions = new PriorityQueue<>(numSol + numSolV, new ComparatorStringInverse());
        // Collects proposals that goodSolution turned down as already present.
        ArrayList<String> repetidas = new ArrayList<>();
        ArrayList<Integer> repetidasY = new ArrayList<>();
        while (numSol > 0) { //Horizontales
            String proposal = "";
            // posX is in 0..W-5, so W must be above 4 or nextInt throws.
            int posX = random.nextInt(dificultad.getW() - 4);
            int posY = random.nextInt(dificultad.getH());
            // nChar is in W/2..W-1; with W = 10 that is nextInt(5) + 5, giving 5..9.
            int nChar = random.nextInt(dificultad.getW() - dificultad.getW() / 2) + dificultad.getW() / 2;  //Número de caracteres
            // Each accepted horizontal solution takes its own row, and a rejected row is released
            // below. So there can be at most H horizontal solutions; with more, this loop never
            // ends.
            while (repetidasY.contains(posY))
                posY = random.nextInt(dificultad.getH());

            repetidasY.add(posY);

            while (posX + nChar > dificultad.getW())
                nChar--;

            // The loop runs to nChar inclusive, so it reads nChar + 1 cells unless it reaches the
            // right edge first. With W = 10, posX = 3 and nChar = 9, the trim above gives 7, and
            // cells x = 3..9 are read: 7 cells.
            for (int i = 0; i <= nChar; i++) {
                if (i + posX >= dificultad.getW())
                    break;

                proposal = proposal + (numbers[posX + i][posY]).getText().toString();
            }
            // Darle la vuelta a la solución
            if (random.nextInt(3) == 0)
                proposal = new StringBuilder(proposal).reverse().toString();

            proposal = goodSolution(proposal, repetidas);
            if (proposal.length() > 1)  //Comprobar si la solución puede estar en la SDN y podría ser válida
            {
                solutions.add(proposal);
                numSol--;
            } else {
                // The cast makes this remove(Object), so it drops the row value itself;
                // remove(int) would drop by index instead. Releasing the row lets a later attempt
                // use it again.
                repetidasY.remove((Integer) posY);
            }
        }
        // The list is reused to track columns for the vertical pass.
        repetidasY.clear();
        while (numSolV > 0) {  //Verticales
            String proposal = "";
            int posX = random.nextInt(dificultad.getW());
            // posY is in 0..H-H/2-1 and nChar in H/2..H-1; with H = 10 that is 0..4 and 5..9.
            int posY = random.nextInt(dificultad.getH() - dificultad.getH() / 2);
            int nChar = random.nextInt(dificultad.getH() - dificultad.getH() / 2) + (dificultad.getH() / 2);  //Numero de caracteres
            // The size check lets columns repeat once every column is taken, so this loop always
            // ends.
            while (repetidasY.contains(posX) && repetidasY.size() != dificultad.getW())
                posX = random.nextInt(dificultad.getW());

            repetidasY.add(posX);

            while (posY + nChar > dificultad.getH())
                nChar--;

            for (int i = 0; i <= nChar; i++) {
                if (i + posY >= dificultad.getH())
                    break;

                proposal = proposal + numbers[posX][posY + i].getText().toString();
            }
            // Darle la vuelta a la solución
            if (random.nextInt(3) == 0)
                proposal = new StringBuilder(proposal).reverse().toString();

            proposal = goodSolution(proposal, repetidas);    //Comprobar si la solución puede estar en la SDN y podría ser válida
            if (proposal.length() > 1) {
                solutions.add(proposal);
                numSolV--;
            } else {
                repetidasY.remove((Integer) posX);
            }
        }
        while (numSolD > 0) { //Diagonales
            String proposal;
            // numSolD only drops on success, so a rejected direction is retried until it yields a
            // solution, and then the direction flips.
            if (numSolD % 2 == 0)  //Diagonal hacia arriba a la derecha
                proposal = upRight(random);
            else  //Diagonal hacia abajo a la derecha
                proposal = downRight(random);

            // Darle la vuelta a la solución
            if (random.nextInt(3) == 0)
                proposal = new StringBuilder(proposal).reverse().toString();

            // upRight can return an empty string, and goodSolution must not receive one.
            if (!proposal.isEmpty()) {
                proposal = goodSolution(proposal, repetidas);  //Comprobar si la solución puede estar en la SDN y podría ser válida
                if (proposal.length() > 1) //Si la solución es válida
                {
                    solutions.add(proposal);
                    numSolD--;
                }
            }
        }
    }

    /**
     * Crea la solución en diagonal hacia abajo
     *
     * @param random Objecto de generación de números aleatorios
     * @return Solución Diagonal hacia abajo
     */
    private String downRight(Random random) {
        String proposal;
        int posX = random.nextInt(dificultad.getW() - 2);
        int posY = random.nextInt(dificultad.getH() - 2);
        // With W = H = 10, nChar starts in 5..12 and is trimmed until the run fits both axes. The
        // loop then reads exactly nChar cells.
        int nChar = random.nextInt(dificultad.getW() - dificultad.getH() / 4) + dificultad.getH() / 2;  //Numero de caracteres
        //Condiciones para que no se salga de la cuadricula
        while (posX + nChar > dificultad.getW() || posY + nChar > dificultad.getH())
            nChar--;

        proposal = "";
        for (int i = 0; i < nChar; i++) {
            proposal = proposal + numbers[posX + i][posY + i].getText().toString();
        }
        return proposal;
    }

    /**
     * Crea la solución en diagonal hacia arriba
     *
     * @param random Objecto de generación de números aleatorios
     * @return Solución Diagonal hacia arriba
     */
    private String upRight(Random random) {
        //Diagonal DERECHA
        String proposal;
        int posX = random.nextInt(dificultad.getW() - 2);
        int posY = random.nextInt(dificultad.getH() - 2);
        int nChar = random.nextInt(dificultad.getW() - dificultad.getH() / 4) + dificultad.getH() / 2;  //Numero de caracteres

        //Condiciones para que no se salga de la cuadricula
        while (posX + nChar > dificultad.getW() || posY - nChar < -1)
            nChar--;

        // The trim above keeps nChar at most posY + 1, so the run can climb to row 0. For posY = 5
        // it reads rows 5 to 0 at most. With posY 0, nChar falls to 1 and goodSolution's callers
        // reject the single digit.
        proposal = "";
        for (int i = 0; i < nChar; i++) {
            proposal = proposal + numbers[posX + i][posY - i].getText().toString();
        }
        return proposal;
    }

    /**
     * Comprueba que una solución sea válida o se pueda transformar en válida
     * @param proposal Solución propuesta
     * @param found Solutions ya repetidas
     * @return proposal Solución propuesta comprobada
     */
    public String goodSolution(String proposal, ArrayList<String> found) {
        // A repeat of an existing solution is recorded in found and turned into "", which callers
        // reject.
        if (solutions.contains(proposal)) {
            found.add(proposal);
            proposal = "";
        } else if (typeSDN.equals(TypeSDN.DECIMAL) || typeSDN.equals(TypeSDN.HEXADECIMAL)) {
            // For DECIMAL and HEXADECIMAL a solution must not start with 0. It is reversed when
            // the last digit is not 0; otherwise leading zeros are stripped while 2 or more chars
            // remain. For example, "0120" becomes "120", and "000" becomes "0", which callers
            // reject for length 1. Either way the result is still a straight run in the grid.
            // BINARY strings are returned as they are. charAt(0) needs a non-empty proposal.
            if (proposal.charAt(0) == '0') {
                if (proposal.charAt(proposal.length() - 1) != '0') {
                    proposal = new StringBuilder(proposal).reverse().toString();
                } else {
                    while (proposal.length() >= 2) {
                        if (proposal.charAt(0) == '0') {
                            proposal = proposal.substring(1);
                        } else {
                            break;
                        }
                    }
                }
            }
        }
        return proposal;
    }

    /**
     * Comprueba si la selección es una solución no encontrada; si lo es, la marca como encontrada y retira su color de los disponibles
     *
     * @param selection Selección del jugador
     * @return encontrada
     */
    public boolean isSolution(Selection selection) {
        // PriorityQueue.remove drops one matching entry. The colour leaves the list so later
        // selections get other colours.
        if (solutions.contains(selection.getNumber())) {
            solutions.remove(selection.getNumber());
            solutionsFound.add((Selection) selection.clone());
            coloresDisponibles.remove(selection.color);
            return true;
        }
        return false;
    }

    /**
     * Genera la SDN en función del tipo que sea
     */
    private void generateSDN() {
        switch (typeSDN) {
            case DECIMAL:
                generateDecimal();
                break;

            case BINARY:
                generateBinary();
                break;

            case HEXADECIMAL:
                generateHexadecimal();
                break;
        }
    }

    /**
     * Genrea una SDN en decimal
     */
    private void generateDecimal() {
        Random random = new Random();
        // Same layout as loadNumbers: one table row per y, with cells stored as numbers[x][y].
        for (int i = 0; i < this.dificultad.getH(); i++) {
            for (int j = 0; j < this.dificultad.getW(); j++) {
                LabelCell label = new LabelCell("" + random.nextInt(10), "default", j, i);
                label.setAlignment(Align.center);
                numbers[j][i] = label;
                add(label).size(dificultad.getSizeCell());
            }
            this.row();
        }
    }

    /**
     * Genera una SDN en binario
     */
    private void generateBinary() {
        Random random = new Random();
        for (int i = 0; i < this.dificultad.getH(); i++) {
            for (int j = 0; j < this.dificultad.getW(); j++) {
                LabelCell label = new LabelCell("" + random.nextInt(2), "default", j, i);
                label.setAlignment(Align.center);
                numbers[j][i] = label;
                add(label).size(dificultad.getSizeCell());
            }
            this.row();
        }
    }

    /**
     * Genera una SDN en hexadecimal
     */
    private void generateHexadecimal() {
        Random random = new Random();
        for (int i = 0; i < this.dificultad.getH(); i++) {
            for (int j = 0; j < this.dificultad.getW(); j++) {
                int number = random.nextInt(16);
                String s;
                switch (number) {
                    case 10:
                        s = "A";
                        break;
                    case 11:
                        s = "B";
                        break;
                    case 12:
                        s = "C";
                        break;
                    case 13:
                        s = "D";
                        break;
                    case 14:
                        s = "E";
                        break;
                    case 15:
                        s = "F";
                        break;
                    default:
                        s = "" + number;
                }
                LabelCell label = new LabelCell(s, "default", j, i);
                label.setAlignment(Align.center);
                numbers[j][i] = label;
                add(label).size(dificultad.getSizeCell());
            }
            this.row();
        }
    }

    /**
     * Obtiene las soluciones de la SDN
     *
     * @return Soluciones de la SDN
     */
    public PriorityQueue<String> getSolutions() {
        return solutions;
    }

    /**
     * Obtiene las soluciones encontradas por el jugador
     *
     * @return ArrayList de Selection de las selecciones exitosas del jugador
     */
    public ArrayList<Selection> getSolutionsFound() {
        return solutionsFound;
    }

    /**
     * Obtiene de tipo de la SDN
     *
     * @return TypeSDN del tipo de la SDN
     */
    public TypeSDN getType() {
        return typeSDN;
    }

    /**
     * Obtiene la dificultad de la SDN
     *
     * @return Depende si la dificultad es facil, normal o difícil
     */
    public Dificultad getDifficulty() {
        return dificultad;
    }

    /**
     * Obtiene un booleano comprobando si ha sido encontradas todas las soluciones en la SDN
     *
     * @return boolean Si ha terminado la partida
     */
    public boolean isFinished() {
        // True once isSolution has removed every solution.
        return solutions.isEmpty();
    }

    /**
     * Obtiene un color aleatorio de los disponibles en la lista
     * @return color aleatorio de los disponibles
     */
    Color getRandomColor() {
        // nextInt throws when no colour is left, so at least one colour must be available.
        return coloresDisponibles.get(new Random().nextInt(coloresDisponibles.size()));
    }

    /**
     * Resetea los colores usados para que se puedan volver a usar, salvo los de las selecciones dibujadas
     */
    public void resetColors(){
        // Each colour is copied before sub, because sub changes the Color it is called on and the
        // shared constants must stay unchanged. Alpha drops by 0.55, from 1 to 0.45.
        coloresDisponibles = new ArrayList<>();
        coloresDisponibles.add(new Color(Color.BLUE).sub(0,0,0,0.55f));
        coloresDisponibles.add(new Color(Color.GREEN).sub(0,0,0,0.55f));
        coloresDisponibles.add(new Color(Color.YELLOW).sub(0,0,0,0.55f));
        coloresDisponibles.add(new Color(Color.FIREBRICK).sub(0,0,0,0.55f));
        coloresDisponibles.add(new Color(Color.ORANGE).sub(0,0,0,0.55f));
        coloresDisponibles.add(new Color(Color.SCARLET).sub(0,0,0,0.55f));
        coloresDisponibles.add(new Color(Color.MAGENTA).sub(0,0,0,0.55f));
        coloresDisponibles.add(new Color(Color.PURPLE).sub(0,0,0,0.55f));
        coloresDisponibles.add(new Color(Color.SLATE).sub(0,0,0,0.55f));
        // NORMAL gets 9 more colours and DIFFICULT 18 more, for 18 and 27 in all; other
        // difficulties keep 9.
        if(dificultad.equals(Dificultad.NORMAL) || dificultad.equals(Dificultad.DIFFICULT)) {
            coloresDisponibles.add(new Color(Color.CYAN).sub(0,0,0,0.55f));
            coloresDisponibles.add(new Color(Color.ROYAL).sub(0,0,0,0.55f));
            coloresDisponibles.add(new Color(Color.CHARTREUSE).sub(0,0,0,0.55f));
            coloresDisponibles.add(new Color(Color.LIME).sub(0,0,0,0.55f));
            coloresDisponibles.add(new Color(Color.GOLD).sub(0,0,0,0.55f));
            coloresDisponibles.add(new Color(Color.RED).sub(0,0,0,0.55f));
            coloresDisponibles.add(new Color(Color.PINK).sub(0,0,0,0.55f));
            coloresDisponibles.add(new Color(Color.VIOLET).sub(0,0,0,0.55f));
            coloresDisponibles.add(new Color(Color.LIGHT_GRAY).sub(0,0,0,0.55f));
        }
        if(dificultad.equals(Dificultad.DIFFICULT)){
            coloresDisponibles.add(new Color(Color.NAVY).sub(0,0,0,0.55f));
            coloresDisponibles.add(new Color(Color.SKY).sub(0,0,0,0.55f));
            coloresDisponibles.add(new Color(Color.TEAL).sub(0,0,0,0.55f));
            coloresDisponibles.add(new Color(Color.OLIVE).sub(0,0,0,0.55f));
            coloresDisponibles.add(new Color(Color.FOREST).sub(0,0,0,0.55f));
            coloresDisponibles.add(new Color(Color.TAN).sub(0,0,0,0.55f));
            coloresDisponibles.add(new Color(Color.SALMON).sub(0,0,0,0.55f));
            coloresDisponibles.add(new Color(Color.CORAL).sub(0,0,0,0.55f));
            coloresDisponibles.add(new Color(Color.MAROON).sub(0,0,0,0.55f));
        }
        // Colours already on drawn selections are taken out, so a reset never hands them out
        // again. Removal compares Color by value.
        for (SelectionDraw selectDraw:GameGui.selectionDraws) {
            coloresDisponibles.remove(selectDraw.getColor());
        }
    }

    /**
     * Obtiene un número de la SDN
     *
     * @param x Posición X del número
     * @param y Posición Y del número
     * @return LabelCell Número de esa posición
     */
    LabelCell getLabelCell(int x, int y) {
        // x is the column and y the row; indices outside the grid throw.
        return numbers[x][y];
    }

}

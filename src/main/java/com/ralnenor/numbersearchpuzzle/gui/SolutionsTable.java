package com.ralnenor.numbersearchpuzzle.gui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralnenor.numbersearchpuzzle.sdn.SDN;

import java.util.PriorityQueue;

/**
 * Bottom strip of the game: the numbers still to find, in rows inside a scroll pane.
 */
public class SolutionsTable extends Table {
    private static final int COLUMNS = 3;
    private SDN sdn;
    private ScrollPane scrollPane;

    public SolutionsTable(Skin skin, SDN sdn){
        super(skin);
        this.sdn = sdn;
        scrollPane = new ScrollPane(this,skin);
        scrollPane.setScrollingDisabled(true,false);
        setBackground("default");
        setColor(Gui.secondColor);
        updateSolutions();
    }

    /**
     * Lists the remaining solutions again, in the order of the solution queue.
     */
    public void updateSolutions(){
        clearChildren();
        PriorityQueue<String> solutions = new PriorityQueue<>(sdn.getSolutions());
        for(int i = 0; !solutions.isEmpty(); i++){
            if(i % COLUMNS == 0){
                row();
            }
            add(new Label(solutions.poll(),getSkin(),"default-small-white")).expandX().pad(2);
        }
    }

    public ScrollPane getScrollPane() {
        return scrollPane;
    }
}

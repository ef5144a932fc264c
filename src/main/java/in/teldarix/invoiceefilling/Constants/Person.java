package in.teldarix.invoiceefilling.Constants;

import java.io.Serializable;

/**
 * A person that can be picked in ChipActivity. The token view shows toString(), the name.
 * Serializable, so the token view can keep its tokens across a configuration change.
 */
public class Person implements Serializable {
    private String name;
    private boolean selected;

    public Person(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return name;
    }
}

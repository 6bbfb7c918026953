// Stand-in for the consent service's form component.
package consent;

public final class FormComponent {
    public final ConsentHolder holder;

    public FormComponent(ConsentHolder holder) {
        this.holder = holder;
    }
}

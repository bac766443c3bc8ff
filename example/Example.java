/*
 * Prints two built-in conversions and a quantity with a scale, then shows the error path.
 * Converting a metre into a freshly built foot unit fails, and the message is printed instead of
 * ending the program.
 */
import fr.quanedex.qube.Qube;
import fr.quanedex.qube.Scale;
import fr.quanedex.qube.Unit;
import fr.quanedex.qube.UnitBuilder;
import fr.quanedex.qube.UnitType;
import fr.quanedex.qube.exceptions.NoConversionFoundException;

public class Example {
    public static void main(String[] args) throws Exception {
        UnitBuilder units = new UnitBuilder();
        System.out.println("1000 m = " + units.templateMeter().convert(1000, units.templateMile()));
        System.out.println("100 °C = " + units.templateCelsius().convert(100, units.templateFahrenheit()));
        System.out.println("A value with a scale: " + new Qube(5, units.templateMeter(), new Scale(1000)));

        Unit foot = new UnitBuilder().setName("Foot").setSymbol("ft").setType(UnitType.LENGTH).createUnit();
        try {
            // The metre's converter has no entry for this foot, so the call is expected to throw
            // rather than return.
            units.templateMeter().convert(1, foot);
        } catch (NoConversionFoundException e) {
            System.out.println("Error: " + e.getMessage());
        }
    }
}

/*
 * Maps a car's tariff code and model name to map marker image names and Android drawable
 * resources. Codes 0–11 fall into the same three colour groups in every method: "1", "4", "7",
 * "10" green, "2", "5", "8", "11" blue, and the rest red. Codes outside these lists land in
 * different defaults per method. getIcon either returns a pin name or delegates to getIconCar,
 * which checks the Mapbox style for the chosen image and falls back to a generic car per colour.
 * The other methods are independent lookups.
 */
package ru.melvono.cars7.utils.helpers;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.List;
import java.util.Random;

import ru.melvono.cars7.R;

public class CarHelper {

    /**
     * typeCar 0 selects a flat pin name, and any other value asks getIconCar for a car image with
     * the colour group (0 red, 1 green, 2 blue) used for its fallback. For example, tariff "10"
     * with typeCar 0 gives green_pin_sale. Switching on a null tariff throws NullPointerException.
     */
    public static String getIcon(String id_car, String tariff, int typeCar, Style style, boolean isColored) {
        String idMarker;
        switch (tariff) {
            case "1":
            case "4":
            case "7":
                if(typeCar==0) idMarker = "green_pin";
                else idMarker = getIconCar(id_car, 1, style, isColored);
                break;
            case "2":
            case "5":
            case "8":
                if(typeCar==0) idMarker = "blue_pin";
                else idMarker = getIconCar(id_car, 2, style, isColored);
                break;
            case "9":
                if(typeCar==0) idMarker = "red_pin_sale";
                else idMarker = getIconCar(id_car, 0, style, isColored);
                break;
            case "10":
                if(typeCar==0) idMarker = "green_pin_sale";
                else idMarker = getIconCar(id_car, 1, style, isColored);
                break;
            case "11":
                if(typeCar==0) idMarker = "blue_pin_sale";
                else idMarker = getIconCar(id_car, 2, style, isColored);
                break;
            default:
                if(typeCar==0) idMarker = "red_pin";
                else idMarker = getIconCar(id_car, 0, style, isColored);
                break;
        }
        return idMarker;
    }

    private static String getIconCar(String idCar, int color, Style style, boolean isColored) {
        // The default name is the lowercased id with spaces turned into underscores, so "Skoda
        // Octavia" becomes skoda_octavia. A known model substring replaces it, and isColored picks
        // the coloured or white artwork where both exist.
        String imageCar = idCar.toLowerCase().replace(" ", "_");
        // Checks run in order and the first match wins, so "tiggo_7" must stay ahead of the
        // broader "tiggo". Any name containing "solaris" or "rio" shares one image.
        if (idCar.toLowerCase().contains("almera")) imageCar = isColored ? "nissan_almera" :"nissan_almera_white";
        else if (idCar.toLowerCase().contains("arkana")) imageCar = isColored ? "arcana_blue" : "arcana_white";
        else if (idCar.toLowerCase().contains("new polo")) imageCar = isColored ? "new_polo_green" : "new_polo";
        else if (idCar.toLowerCase().contains("kaptur")) imageCar = isColored ? "kaptur_blue" : "kaptur_white";
        else if (idCar.toLowerCase().contains("solaris") || idCar.toLowerCase().contains("rio")) imageCar = isColored ? "kia_rio" : "solaris_white";
        else if (idCar.toLowerCase().contains("rapid")) imageCar = isColored ? "rapid_green" : "rapid_white";
        else if (idCar.toLowerCase().contains("creta")) imageCar = isColored ? "creta_blue" :"creta";
        else if (idCar.toLowerCase().contains("cerato")) imageCar = "cerato";
        else if (idCar.toLowerCase().contains("sportage")) imageCar = "sportage";
        else if (idCar.toLowerCase().contains("elantra")) imageCar = "elantra";
        else if (idCar.toLowerCase().contains("k5")) imageCar = "k5";
        else if (idCar.toLowerCase().contains("tiguan")) imageCar = "tiguan";
        else if (idCar.toLowerCase().contains("sonata")) imageCar = "sonata";
        else if (idCar.toLowerCase().contains("ceed")) imageCar = "ceed";
        else if (idCar.toLowerCase().contains("tiggo_7")) imageCar = "tiggo_7";
        else if (idCar.toLowerCase().contains("tiggo")) imageCar = "tiggo";
        else if(idCar.toLowerCase().contains("taos")) imageCar = isColored ? "taos_blue" : "taos";
        // If the style has no image registered under the chosen name, a generic car for the colour
        // group is used instead: 1 gives kia_rio, 2 gives mercedes, and anything else gives
        // ravon_r2.
        if (style.getImage(imageCar) == null) {
            switch (color) {
                case 1:
                    imageCar = "kia_rio";
                    break;
                case 2:
                    imageCar = "mercedes";
                    break;
                default:
                    imageCar = "ravon_r2";
                    break;
            }
        }
        return imageCar;
    }

    /**
     * Returns the index of the first feature whose id_car property equals name, or -1 if none
     * matches. The search is linear in the list size.
     */
    public static int getCar(List<Feature> featureList, String name) {
        for (int i = 0; i < featureList.size(); i++)
            if (featureList.get(i).getStringProperty("id_car").equals(name)) return i;
        return -1;
    }

    /**
     * Picks a background drawable for a tariff. With mode 1, codes "0", "3", "9", "10" and "11"
     * swap the plain window for gift or tree artwork. Codes "6", "7" and "8" always get that
     * artwork, and "1" and "4" never do. Unlisted codes, including "2" and "5", get the blue
     * window.
     */
    static int getResourceBg(String type, int mode) {
        switch (type){
            case "0":
            case "3":
            case "9":
                // getTypeImage runs on each call, so the gift or tree choice can differ between
                // calls for the same car.
                if(mode==1) return  getTypeImage() != 0 ? R.drawable.red_gift : R.drawable.red_tree;
                else return  R.drawable.ic_window_red;
            case "6":
                return  getTypeImage() != 0 ? R.drawable.red_gift : R.drawable.red_tree;
            case "1":
            case "4":
                return R.drawable.ic_window_green;
            case "10":
                if(mode==1) return  getTypeImage() != 0 ?  R.drawable.green_gift : R.drawable.green_tree;
                else return R.drawable.ic_window_green;
            case "11":
                if(mode==1) return  getTypeImage() != 0 ?  R.drawable.blue_gift : R.drawable.blue_tree;
                else return R.drawable.ic_window_blue;
            case "7":
                return  getTypeImage() != 0 ?  R.drawable.green_gift : R.drawable.green_tree;
            case "8":
                return  getTypeImage() != 0 ?  R.drawable.blue_gift : R.drawable.blue_tree;
            default:
                return R.drawable.ic_window_blue;
        }
    }

    private static int getTypeImage(){
        // nextInt(2) yields 0 or 1 with equal odds, so gift (non-zero) and tree (0) are each
        // picked about half the time. A new Random is created per call.
        int randomNum = new Random().nextInt((1) + 1) + 0;
        return randomNum;
    }

    /**
     * Chooses a generic car picture by colour group: red codes give ravon_r2, green codes give
     * kia_rio, and everything else, including unknown codes, gives mercedes_c.
     */
    public static int getResourceCar(String type) {
        switch (type) {
            case "0":
            case "3":
            case "6":
            case "9":
                return R.drawable.ravon_r2;
            case "1":
            case "4":
            case "7":
            case "10":
                return R.drawable.kia_rio;
            default:
                return R.drawable.mercedes_c;
        }
    }

    /**
     * Resolves an image name to the drawable of the same name, except reno_kaptur_blue, whose
     * resource is spelled reno_kapture_blue. Unknown names fall back to a car chosen by tariff:
     * ("unknown", "11") gives vip_car, and an unlisted tariff gives mini_car.
     */
    public static int getImageCar(String car, String tariff){
        int drawable;
        switch (car) {
            case "almera_g15_icon":
                drawable = R.drawable.almera_g15_icon;
                break;
            case "almera_g15_white":
                drawable = R.drawable.almera_g15_white;
                break;
            case "logan_v2_icon":
                drawable = R.drawable.logan_v2_icon;
                break;
            case "renault_arcana_blue":
                drawable = R.drawable.renault_arcana_blue;
                break;
            case "renault_arcana_white":
                drawable = R.drawable.renault_arcana_white;
                break;
            case "hyundai_solaris_s_v2_icon":
                drawable = R.drawable.hyundai_solaris_s_v2_icon;
                break;
            case "kia_rio_s_v4_icon":
                drawable = R.drawable.kia_rio_s_v4_icon;
                break;
            case "ravon_h_v1_icon":
                drawable = R.drawable.ravon_h_v1_icon;
                break;
            case "ravon_gray_h_v1_icon":
                drawable = R.drawable.ravon_gray_h_v1_icon;
                break;
            case "datsun_gray_on_do_icon":
                drawable = R.drawable.datsun_gray_on_do_icon;
                break;
            case "datsun_gray_mi_do_icon":
                drawable = R.drawable.datsun_gray_mi_do_icon;
                break;
            case "skoda_octavia":
                drawable = R.drawable.skoda_octavia;
                break;
            case "skoda_octavia_empty":
                drawable = R.drawable.skoda_octavia_empty;
                break;
            case "datsun_on_do_white":
                drawable = R.drawable.datsun_on_do_white;
                break;
            case "kia_rio_5_silver":
                drawable = R.drawable.kia_rio_5_silver;
                break;
            case "kia_rio_5_white":
                drawable = R.drawable.kia_rio_5_white;
                break;
            case "volkswagen_polo_5_silver":
                drawable = R.drawable.volkswagen_polo_5_silver;
                break;
            case "volkswagen_polo_5_white":
                drawable = R.drawable.volkswagen_polo_5_white;
                break;
            case "polo_6_white":
                drawable = R.drawable.polo_6_white;
                break;
            case "polo_6_white_logo":
                drawable = R.drawable.polo_6_white_logo;
                break;
            case "reno_kaptur_blue":
                drawable = R.drawable.reno_kapture_blue;
                break;
            case "reno_kaptur_white":
                drawable = R.drawable.reno_kaptur_white;
                break;
            case "hyundai_solaris_white":
                drawable = R.drawable.hyundai_solaris_white;
                break;
            case "toyota_camry_70_white":
                drawable = R.drawable.toyota_camry_70_white;
                break;
            case "kia_rio_5_not_logo":
                drawable = R.drawable.kia_rio_5_not_logo;
                break;
            case "kia_cerato_not_logo":
                drawable = R.drawable.kia_cerato_not_logo;
                break;
            case "kia_k5_not_logo":
                drawable = R.drawable.kia_k5_not_logo;
                break;
            case "tiguan_not_logo_white":
                drawable = R.drawable.tiguan_not_logo_white;
                break;
            case "taos_not_logo_white":
                drawable = R.drawable.taos_not_logo_white;
                break;
            case "taos_blue":
                drawable = R.drawable.taos_blue;
                break;
            default:
                switch (tariff){
                    case "1":
                    case "4":
                    case "7":
                    case "10":
                        drawable = R.drawable.optimal_car;
                        break;
                    case "2":
                    case "5":
                    case "8":
                    case "11":
                        drawable = R.drawable.vip_car;
                        break;
                    default:
                        drawable = R.drawable.mini_car;
                        break;
                }
                break;
        }
        return drawable;
    }
}

/*
 * Holds one listed game's name, description, image path, type and link.
 */
package bridge.poker.lite.moregames;

public class FundroidGame {
	public String name;
	public String description;
	public String pathImage;
	public String type;
	public String urlMarketAndroid;

}

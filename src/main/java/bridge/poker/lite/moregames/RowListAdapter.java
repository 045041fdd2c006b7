/*
 * Feeds a list of FundroidGame entries into list rows. getView reuses a recycled row when Android
 * passes one in; otherwise it inflates the list_games layout and keeps its four child views in a
 * ViewHolder stored as the row's tag. Each row then gets the game's name and description as text,
 * and a free or buy badge chosen from its type. Its icon comes from the shared ImageLoader, which
 * is handed pathImage and the icon view.
 */
package bridge.poker.lite.moregames;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bridge.poker.lite.R;

import java.util.ArrayList;

public class RowListAdapter extends ArrayAdapter<FundroidGame>{

    private ArrayList<FundroidGame> games;
    private Context context;
    public ImageLoader imageLoader;

    public RowListAdapter(Context context, int textViewResourceId, ArrayList<FundroidGame> games) {
            super(context, textViewResourceId, games);
            this.games = games;
            this.context=context;
            imageLoader=new ImageLoader(this.context);
     }

     /**
      * getCount and getItem read the list passed to the constructor directly.
      */
     public int getCount(){
        return games.size();
     }

     public FundroidGame getItem(int position){
        return games.get(position);
     }

     /**
      * The row id is just the position, so an id follows the slot, not the game.
      */
     public long getItemId(int position){
        return position;
     }

     public View getView(int position, View convertView, ViewGroup pParent) {

         View v = convertView;
         ViewHolder holder;
         if (v == null) {
             LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             v = vi.inflate(R.layout.list_games, null);
             holder = new ViewHolder();
             holder.gameName = (TextView)v.findViewById(R.id.tx_name);
             holder.gameDescription = (TextView)v.findViewById(R.id.tx_description);
             holder.gameType = (ImageView)v.findViewById(R.id.im_game_type);
             holder.gameIcon = (ImageView)v.findViewById(R.id.im_game_icon);
             v.setTag(holder);
         }
         else {
            // A recycled row already carries its holder, so findViewById runs only once per
            // inflated row.
            holder = (ViewHolder)v.getTag();
         }

         holder.gameName.setText(games.get(position).name);
         holder.gameDescription.setText(games.get(position).description) ;
         holder.gameType.setImageResource(getCorrectIconType(games.get(position).type));
         imageLoader.displayImage(games.get(position).pathImage, holder.gameIcon);
         return v;
     }

     private int getCorrectIconType(String type) {

    	 // Only an exact, case-sensitive "FREE" gives the free badge; any other value gives the
    	 // buy badge, and a null type throws NullPointerException.
    	 if(type.equals("FREE"))
    		 return R.drawable.free_button;
    	 else
    		 return R.drawable.buy_button;

     }

     static class ViewHolder {
         TextView gameName;
         TextView gameDescription;
         ImageView gameType;
         ImageView gameIcon;
     }

}

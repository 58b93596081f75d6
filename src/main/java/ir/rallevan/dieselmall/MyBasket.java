/*
 * Keeps the shopping basket as a static list shared by the whole process and broadcasts
 * "basketnotif" locally after each change so views can refresh. EmptyMyBasket must run before any
 * other method: it creates the list and stores the Context that later broadcasts use. Until then
 * products is null and every other method would throw.
 */
package ir.rallevan.dieselmall;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyBasket {

    /**
     * Public and mutable; changes made to it directly bypass the broadcasts.
     */
    public static List<MyBasketDetail> products;
    public static List<MyBasketDetail> getProducts() {
        return products;
    }
    private static Context _cn;

    DecimalFormat formatter = new DecimalFormat("#.###");

    /**
     * Replaces the list with a new empty one, so any reference a caller kept to the old list keeps
     * its old contents.
     */
    public static void EmptyMyBasket(Context cn){
        _cn = cn;
        try {
            products = new ArrayList<MyBasketDetail>();
            products.clear();
            Intent intent = new Intent("basketnotif");
            LocalBroadcastManager.getInstance(_cn).sendBroadcast(intent);
        }catch (Exception e){}
    }

    public static int getSize(){
        return products.size();
    }

    /**
     * Removes only the first item whose id matches; if none matches, nothing is removed and no
     * broadcast is sent.
     */
    public static void RemovePro(String id){
        if(products.size() > 0)
            for (int i = 0; i < products.size(); i++) {
                if(products.get(i).getId().equals(id)){
                    products.remove(i);
                    Intent intent = new Intent("basketnotif");
                    LocalBroadcastManager.getInstance(_cn).sendBroadcast(intent);
                    break;
                }
            }
    }

    /**
     * With ExistInList true, the first matching item has its number, tot, off and stack
     * overwritten; if no id matches, nothing changes and no broadcast is sent. With false, pro is
     * appended with no duplicate check.
     */
    public static void AddPro(MyBasketDetail pro, boolean ExistInList){

        if(ExistInList){
            for (int i = 0; i < products.size(); i++) {
                if(products.get(i).getId().equals(pro.getId())){
                    products.get(i).setNumber(pro.getNumber());
                    products.get(i).setTot(pro.getTot());
                    products.get(i).setOff(pro.getOff());
                    products.get(i).setStack(pro.getStack());
                    Intent intent = new Intent("basketnotif");
                    LocalBroadcastManager.getInstance(_cn).sendBroadcast(intent);
                    break;
                }
            }
        }else {
            products.add(pro);
            Intent intent = new Intent("basketnotif");
            LocalBroadcastManager.getInstance(_cn).sendBroadcast(intent);
        }

    }

    /**
     * Returns the stored object itself, so changes to it alter the basket; when no item matches,
     * it returns a new detail whose id is "0".
     */
    public static MyBasketDetail GetOne(String id){
        MyBasketDetail detail = new MyBasketDetail();
        for (int i = 0; i < products.size(); i++)
            if(products.get(i).getId().equals(id))
                return products.get(i);
        detail.setId("0");
        return detail;
    }

    /**
     * Adds up each item's tot as stored, so two items with tot 1000 and 2500 give 3500.
     */
    public static double GetTotal(){
        double sum = 0;
        for (int i = 0; i < products.size(); i++)
            sum +=  products.get(i).getTot();
        return sum;
    }

    public static double GetOff(){
        double sum = 0;
        for (int i = 0; i < products.size(); i++)
            sum +=  products.get(i).getOff();
        return sum;
    }
}

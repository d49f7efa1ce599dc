/*
 * Builds the challenge record, exchanges it through SMSNetWork.request on a worker thread, and
 * copies the reply into MiniTrainCard's temporary ranking arrays. The UI side watches PopUpState
 * (100 while waiting, -100 on failure) and rankPage. rankPage is written only after every row has
 * been read.
 */
package com.syletia.train1848lite;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Submits the ranking challenge record (type 3) on its own thread: the points and the count per
 * rank (RANKMODETABLE) and the four rivals' numbers. The answer fills the ten rows of the ranking
 * board and turns it to page 2. Any failure leaves page 1 showing PopUpState -100.
 */
class WNetwork extends Thread
{
	Context context;
	MiniTrainCard card;
	int type;

	public WNetwork(Context context, MiniTrainCard card, int type)
	{
		this.context = context;
		this.card = card;
		this.type = type;
	}

	@Override
	public void run()
	{
		card.PopUpState = 100;
		try
		{
			// The body is laid out as: type, then each RANKMODETABLE int, then each rival number
			// as writeUTF (a two-byte length followed by the text). The server must read the
			// fields in this same order.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream body = new DataOutputStream(bytes);
			body.writeInt(type);
			for(int score : card.RANKMODETABLE)
				body.writeInt(score);
			for(String number : card.rivalPhonenum)
				body.writeUTF(number);
			DataInputStream answer = new DataInputStream(new ByteArrayInputStream(SMSNetWork.request(context, bytes.toByteArray())));
			// Rows past the answer's count are emptied.
			int rows = answer.readInt();
			for(int i=0; i<card.tempRanking.length; i++)
			{
				boolean row = i < rows;
				card.tempRanking[i] = row ? answer.readInt() : 0;
				card.tempRankPhonenum[i] = row ? answer.readUTF() : "";
				card.tempRankScore1[i] = row ? answer.readInt() : 0;
				card.tempRankScore2[i] = row ? answer.readInt() : 0;
				card.tempRankScore3[i] = row ? answer.readInt() : 0;
				card.tempRankScore4[i] = row ? answer.readInt() : 0;
				card.tempRankScore5[i] = row ? answer.readInt() : 0;
				card.tempRankScore[i] = row ? answer.readInt() : 0;
			}
			// Any exception before this line skips it, so the page only changes after a complete
			// read.
			card.rankPage = 2;
		}
		catch(Exception e)
		{
			Log.i("WNetwork", e.toString());
			card.PopUpState = -100;
		}
	}
}

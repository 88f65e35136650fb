"""Party building: activity reports (djfpdwgl/*Sjsbhd*) and project reports
(djfpdwgl/*Xmsb*), both with photos, on the records() helper of party_members.py; and the project evaluation
list (djfpdwgl/getFmxmpjList)."""
from server import ROUTES, db
from routes_party_members import records, village


def _households():
    """The households a report can be about: helping_objects.py's pkh, by pkhbh, named after the householder."""
    return [{"code": h["pkhbh"], "name": h["hzxm"] + "户"} for h in db.get("pkh", [])]


def _helped(record):
    """helpname follows helpId: the name of the helped household of that pkhbh."""
    found = [h for h in _households() if h["code"] == record.get("helpId", "")]
    record["helpname"] = found[0]["name"] if found else ""


records("Sjsbhd", "sjsb", lambda user: {"threename": user["xm"], "helpId": "", "hdsj": "", "dd": "",
                                        "zfqk": "", "bbqk": ""},
        derive=_helped, options=lambda: {"ddMap": _households()})
records("Xmsb", "xmsb", lambda user: {"xcmc": village(user), "xmmc": "", "fzr": "", "xmjj": "",
                                      "remarks": ""})

# FmxmActivity lists activity reports (SjsbBean rows), opens them with getSjsbhdDetail and deletes
# them with deleteSjsbhdList: its list is the activity report list.
ROUTES["djfpdwgl/getFmxmpjList"] = ROUTES["djfpdwgl/getSjsbhdList"]
